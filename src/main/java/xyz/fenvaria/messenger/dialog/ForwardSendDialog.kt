/*
 * newInstance stores the target conversation and the forwarded data and type in fields.
 * onCreateView reads those fields to fill the dialog: bindConversation draws the title and avatar,
 * and bindContent chooses between text and an image. The listener is set separately through
 * setForwardSendDialogClickListener; if none is set, send only closes the dialog. When the
 * conversation or the data is null, as in a dialog built without newInstance, the matching bind
 * method returns at once and leaves its views as inflated.
 */
package xyz.fenvaria.messenger.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.databinding.DialogForwardSendBinding
import xyz.fenvaria.messenger.shared.util.ContactUtils

/**
 * Asks to confirm a forward: shows the picked conversation and the message to forward (its text,
 * or its media as a picture). Send hands the conversation to the click listener; cancel only
 * closes the dialog.
 */
class ForwardSendDialog : ThinkDialogFragment() {

    interface ForwardSendDialogClickListener {
        fun onForwardSendDialogClick(conversation: Conversation)
    }

    /**
     * These four fields are set only through newInstance and the listener setter, and all start
     * null.
     */
    private var conversation: Conversation? = null
    private var forwardData: String? = null
    private var forwardType: String? = null
    private var listener: ForwardSendDialogClickListener? = null

    fun setForwardSendDialogClickListener(listener: ForwardSendDialogClickListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogForwardSendBinding.inflate(inflater, container, false)
        // Taps on the dialog's body are swallowed.
        binding.root.setOnClickListener(ForwardSendClickListener())
        binding.tvSendForwardTitle.setText(R.string.forward_send_to)
        binding.tvForwardSendCancelBtn.setText(R.string.cancel)
        binding.tvForwardSendSendBtn.setText(R.string.forward_send)
        bindConversation(binding)
        bindContent(binding)

        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where dismiss would throw.
        binding.tvForwardSendCancelBtn.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvForwardSendSendBtn.setOnClickListener {
            // The listener is called before the dialog closes, and only when a conversation was
            // given; with none, send just closes.
            conversation?.let { listener?.onForwardSendDialogClick(it) }
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    private fun bindConversation(binding: DialogForwardSendBinding) {
        val conversation = conversation ?: return
        val context = binding.root.context
        binding.tvForwardSendTitle.text = conversation.title
        // With no photo, the photo view is hidden and a colour disc is drawn, with either a letter
        // or an icon on top.
        if (conversation.imageUri.isNullOrEmpty()) {
            binding.civForwardSendImage.visibility = View.GONE
            // A conversation whose colour is exactly white gets its dark colour instead; any other
            // colour is used as it is.
            val color = if (conversation.colors.color == Color.WHITE) conversation.colors.colorDark else conversation.colors.color
            binding.civForwardSendColor.setImageDrawable(ColorDrawable(color))
            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                // The letter is the first character of the title; an empty or null title leaves
                // the text null.
                binding.tvForwardSendImageLetter.text = conversation.title?.firstOrNull()?.toString()
                binding.ivForwardSendGroupIcon.visibility = View.GONE
            } else {
                binding.tvForwardSendImageLetter.text = null
                // Group conversations get the group icon and all others get the person icon.
                binding.ivForwardSendGroupIcon.setImageResource(if (conversation.isGroup) R.drawable.ic_group else R.drawable.ic_person)
                binding.ivForwardSendGroupIcon.visibility = View.VISIBLE
            }
        } else {
            // With a photo, the letter and icon are cleared and Glide loads the image URI into the
            // photo view.
            binding.civForwardSendImage.visibility = View.VISIBLE
            binding.ivForwardSendGroupIcon.visibility = View.GONE
            binding.tvForwardSendImageLetter.text = null
            Glide.with(context).load(Uri.parse(conversation.imageUri)).into(binding.civForwardSendImage)
        }
    }

    private fun bindContent(binding: DialogForwardSendBinding) {
        val data = forwardData ?: return
        // Only the exact TEXT_PLAIN type is shown as text. Any other type, null included, is
        // parsed as a URI and handed to Glide as an image.
        if (forwardType == MimeType.TEXT_PLAIN) {
            binding.tvForwardSendContent.text = data
            binding.tvForwardSendContent.visibility = View.VISIBLE
            binding.flForwardSendImageContainer.visibility = View.GONE
        } else {
            binding.tvForwardSendContent.visibility = View.GONE
            binding.flForwardSendImageContainer.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(Uri.parse(data)).into(binding.tvForwardSendImage)
        }
    }

    companion object {
        /**
         * The conversation is required; data and type may be null, and null data leaves the
         * content area as inflated.
         */
        fun newInstance(conversation: Conversation, data: String?, type: String?): ForwardSendDialog {
            val dialog = ForwardSendDialog()
            dialog.conversation = conversation
            dialog.forwardData = data
            dialog.forwardType = type
            return dialog
        }

        /**
         * Clicks on the dialog's body do nothing, so they neither reach the views behind nor close
         * it.
         */
        @JvmStatic
        fun ignoreClick(view: View) {
        }
    }
}
