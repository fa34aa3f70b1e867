/*
 * Fragment shown when a Bluetooth scan finds nothing, with a close button and a hint whose
 * embedded settings label works as a link. Tapping the link opens the system Bluetooth settings.
 * The link and the close button both dismiss the parent fragment, but only when that parent is a
 * DialogFragment, so this fragment expects to be hosted inside one.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.FragmentCarBluetoothEmptyBinding

class CarBluetoothEmptyFragment : Fragment() {

    private var _binding: FragmentCarBluetoothEmptyBinding? = null

    private val mBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCarBluetoothEmptyBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        mBinding.run {
            ivCarBluetoothEmptyClose.setOnClickListener { onCloseClicked(it) }
        }

        context?.apply {
            initBluetoothNotFoundText(mBinding, this)
        }
    }

    /**
     * Does nothing when the parent is not a DialogFragment, because the safe cast yields null.
     */
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun initBluetoothNotFoundText(binding: FragmentCarBluetoothEmptyBinding, context: Context) {
        val settingsStr = getString(R.string.settings)
        // The settings label is formatted into the hint and then searched back out, so the link
        // covers exactly that label.
        val fullStr = getString(R.string.fill_bluetooth_scan_empty, settingsStr)

        val spannableString = SpannableString(fullStr)
        // indexOf finds the first occurrence, e.g. a label of length 8 at index 12 makes the span
        // cover 12 until 20; a result of -1 leaves the hint without a link.
        val start = spannableString.indexOf(settingsStr)
        if (start >= 0 && start < spannableString.length) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent().apply {
                        action = Settings.ACTION_BLUETOOTH_SETTINGS
                        // NEW_TASK lets the settings screen launch as its own task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                    (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                }

                // Called on each draw of the span, so the link always shows the primary colour
                // with an underline.
                override fun updateDrawState(ds: TextPaint)  {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.pulseColorPrimary)
                    ds.isUnderlineText = true
                }
            }, start, start + settingsStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        binding.tvCarBluetoothEmptyResHint.apply {
            text = spannableString
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun initData() {
    }

    companion object {
        const val TAG = "CarBluetoothEmptyFragment"

        fun newInstance() = CarBluetoothEmptyFragment()
    }
}
