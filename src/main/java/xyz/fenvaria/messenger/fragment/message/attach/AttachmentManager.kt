/*
 * Stores an attachment in the fragment's AttachmentListener and shows it in a preview above the
 * send bar. The preview is inflated on the first attach and reused for later ones. Contact cards
 * and audio get a fixed icon, and anything else is loaded from the uri through Glide. hidePreview
 * only clears the image and hides the holder; the listener's clearAttachment calls it after
 * dropping the stored uri.
 */
package xyz.fenvaria.messenger.fragment.message.attach

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.databinding.ItemAttachedImageBinding

/**
 * The attachment chosen for the message being written: it is kept by the fragment's
 * [AttachmentListener] (what the send bar sends) and shown as a preview above the send bar, whose
 * remove button takes it off again.
 */
class AttachmentManager(private val fragment: MessageListFragment) {

    var preview: ItemAttachedImageBinding? = null

    /** Attaches [uri] to the message and shows it above the send bar. */
    fun attach(uri: Uri, mimeType: String) {
        // The attachment is stored first, so it is kept even when there is no root view to show it
        // on.
        fragment.attachListener.attach(uri, mimeType)
        val holder = fragment.rootView?.findViewById<FrameLayout>(R.id.attached_image_holder) ?: return
        // Its remove and edit buttons get toggle listeners with indexes 0 and 1.
        val binding = preview ?: ItemAttachedImageBinding.inflate(LayoutInflater.from(holder.context), holder, true).also {
            it.removeImage.setOnClickListener(AttachmentToggleClickListener(fragment.attachInitializer, 0))
            it.editImage.setOnClickListener(AttachmentToggleClickListener(fragment.attachInitializer, 1))
            preview = it
        }
        if (MimeType.isVcard(mimeType)) {
            binding.attachedImage.setImageResource(R.drawable.ic_empty_contact)
        } else if (MimeType.isAudio(mimeType)) {
            binding.attachedImage.setImageResource(R.drawable.ic_audio_sent)
        } else {
            Glide.with(binding.attachedImage).load(uri).into(binding.attachedImage)
        }
        holder.visibility = View.VISIBLE
    }

    /** Nothing is attached any more (removed, or sent): the preview goes. */
    fun hidePreview() {
        // Glide's clear cancels any pending load, so a late result cannot fill the hidden image
        // again.
        preview?.attachedImage?.let { Glide.with(it).clear(it) }
        fragment.rootView?.findViewById<View>(R.id.attached_image_holder)?.visibility = View.GONE
    }
}
