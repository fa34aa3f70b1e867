/*
 * A dialog asking the user to set a password. Its allow button tells the listener and then closes
 * the dialog, and its close icon only closes it. On start, the window is sized to 90% of the
 * screen width, its height fits the content, and its background is transparent.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.databinding.DialogRequestSetPasswordBinding

open class RequestPrivateSetPasswordDialogFragment : ThinkDialogFragment() {

    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogRequestSetPasswordBinding.inflate(inflater, container, false)
        // The listener is called before dismiss. If no listener is set, the button only closes the
        // dialog.
        binding.tvAllow.setOnClickListener {
            listener?.onRequestSetPassword()
            dismiss()
        }
        binding.ivRequestFloatingClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to size, so the layout and background steps are
        // skipped.
        val window = dialog?.window ?: return
        // For example, a screen 1080 px wide gives a dialog 972 px wide; the product is truncated
        // to an int.
        window.setLayout(
            (resources.displayMetrics.widthPixels * 0.9f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    interface Listener {
        fun onRequestSetPassword()
    }
}
