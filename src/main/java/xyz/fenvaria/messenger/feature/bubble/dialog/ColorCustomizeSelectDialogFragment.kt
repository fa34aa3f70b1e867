/*
 * Shows a color picker dialog whose starting color comes from the stored bubble colors, and
 * reports the picked color back to its parent fragment. show() passes a type string through the
 * arguments bundle, and both seeding and applying parse it again with CustomizeType.fromValue.
 * onCreateView inflates the layout and then calls setupView, which wires the picker, apply and
 * close controls in that order. On apply, the picker's int color is turned into a hex string,
 * handed to the parent fragment's CustomizeColorApplyListener with the type, and the dialog
 * dismisses itself.
 */
package xyz.fenvaria.messenger.feature.bubble.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.larswerkman.lobsterpicker.LobsterPicker
import com.larswerkman.lobsterpicker.sliders.LobsterShadeSlider
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.feature.bubble.model.CustomizeType
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.util.ColorUtils

class ColorCustomizeSelectDialogFragment : DialogFragment() {

    /**
     * Implemented by the parent fragment, which gets the picked color as a hex string plus the
     * parsed type, or null when the type string did not match.
     */
    interface CustomizeColorApplyListener {
        fun onCustomizeApply(color: String, type: CustomizeType?)
    }

    /**
     * Assigned in setupView before setupColorPicker runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataManager: ConversationBackgroundSettingDataManager

    companion object {
        private const val TAG = "ColorCustomizeSelectDialogFragment"
        const val ARGS_CUSTOMIZE_COLOR_FROM_TYPE = "customize_color_from_type"
        private fun newInstance(type: String): ColorCustomizeSelectDialogFragment {
            return ColorCustomizeSelectDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_CUSTOMIZE_COLOR_FROM_TYPE, type)
                }
            }
        }

        /**
         * Returns without doing anything while a fragment with TAG is still in the manager, so
         * repeated taps open only one dialog.
         */
        fun show(fragmentManager: FragmentManager, from: String) {
            val oldFragment = fragmentManager.findFragmentByTag(TAG)
            if (oldFragment != null) return
            newInstance(from).show(fragmentManager, TAG)
        }
    }

    /**
     * Every view lookup goes through this, and each lookup is skipped while it is null.
     */
    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_color_select, container, false)
        setupView()
        return rootView
    }

    private fun setupView() {
        // Must come before setupColorPicker, because setInitialColor reads dataManager.
        dataManager = ConversationBackgroundSettingDataManager.getInstance()
        setupColorPicker()
        setupApplyButton()
        rootView?.run {
            findViewById<View>(R.id.iv_color_select_close)?.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    /**
     * When no topic background info is stored, the picker keeps its own default color.
     */
    private fun setInitialColor(picker: LobsterPicker?) {
        val initialColor = dataManager.getTopicBackgroundInfo()
        val type = CustomizeType.fromValue(arguments?.getString(ARGS_CUSTOMIZE_COLOR_FROM_TYPE))
        initialColor?.let {
            val colorHex = getCurrentColor(type, it)
            picker?.run {
                setHistory(colorHex)
                setColor(colorHex)
            }
        }
    }

    private fun setupColorPicker() {
        val picker = rootView?.findViewById<LobsterPicker>(R.id.lobsterpicker)
        val slider = rootView?.findViewById<View>(R.id.shadeslider) as LobsterShadeSlider
        picker?.addDecorator(slider)
        setInitialColor(picker)
    }

    private fun getCurrentColor(
        type: CustomizeType?,
        topicBackgroundInfo: ConversationTopicBackgroundInfo
    ): Int {
        // Missing bubble info or a null type both give white. Otherwise the first entry of the
        // matching list is parsed, e.g. "#FF0000" becomes 0xFFFF0000; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        val info = topicBackgroundInfo.conversationBubbleBackgroundInfo ?: return Color.WHITE
        return when (type) {
            CustomizeType.RECEIVED_BG_COLOR -> {
                val colorStr = info.bubbleReceiveColor[0]
                Color.parseColor(colorStr)
            }
            CustomizeType.SENT_BG_COLOR -> {
                val colorStr = info.bubbleSendColor[0]
                Color.parseColor(colorStr)
            }
            CustomizeType.SENT_TEXT_COLOR -> {
                val colorStr = info.bubbleSendTextColor[0]
                Color.parseColor(colorStr)
            }
            CustomizeType.RECEIVED_TEXT_COLOR -> {
                val colorStr = info.bubbleReceiveTextColor[0]
                Color.parseColor(colorStr)
            }
            null -> {
                Color.WHITE
            }
        }
    }

    private fun setupApplyButton() {
        rootView?.run {
            findViewById<View>(R.id.tv_color_select_apply)?.setOnClickListener {
                onApplyClick(it)
            }
        }
    }

    private fun onApplyClick(view: View?) {
        // Uses white if the picker view cannot be found.
        val mColor = rootView?.findViewById<LobsterPicker>(R.id.lobsterpicker)?.color ?: Color.WHITE
        val colorHex = ColorUtils.convertToHex(mColor)

        // The parent fragment must implement CustomizeColorApplyListener, or the cast throws
        // before anything is reported.
        val callback = parentFragment as CustomizeColorApplyListener
        val type = CustomizeType.fromValue(arguments?.getString(ARGS_CUSTOMIZE_COLOR_FROM_TYPE))
        callback.onCustomizeApply(colorHex, type)

        // Allowing state loss lets the dialog close even if the host has already saved its state.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Making it non-cancelable means back presses and outside touches are ignored, so only
            // the apply and close buttons dismiss it.
            it.setCancelable(false)
            val dialogWindow = it.window ?: return
            // Width is 85% of the screen width, e.g. 1080 px gives 918 px; height wraps the
            // content.
            dialogWindow.setLayout(
                (resources.displayMetrics.widthPixels * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background lets the layout's own background set the dialog's
            // look.
            dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        }
    }
}
