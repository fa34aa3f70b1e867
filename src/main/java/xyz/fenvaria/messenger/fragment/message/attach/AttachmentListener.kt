/*
 * Holds the uri and type of the one attachment of the message being written, and turns a camera
 * result into that attachment. attach only stores the values; AttachmentManager.attach calls it
 * and also shows the preview.
 */
package xyz.fenvaria.messenger.fragment.message.attach

import android.app.Activity
import android.content.Intent
import android.net.Uri
import xyz.fenvaria.messenger.fragment.message.MessageListFragment

/**
 * The attachment picker of the message screen; its camera capture comes back to the activity
 * with [RESULT_CAPTURE_IMAGE_REQUEST] and the host hands the result on to [onActivityResult],
 * which keeps the picture as the attachment of the message being written.
 */
class AttachmentListener(private val fragment: MessageListFragment) {

    var attachedUri: Uri? = null
        private set
    var attachedMimeType: String? = null
        private set

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled captures are ignored, and so is a result without a
        // data uri.
        if (requestCode != RESULT_CAPTURE_IMAGE_REQUEST || resultCode != Activity.RESULT_OK) {
            return
        }
        val uri = data?.data ?: return
        // The result goes through the manager rather than attach here, so the preview is shown
        // too; an unknown type falls back to image/jpeg.
        fragment.attachManager.attach(uri, fragment.context?.contentResolver?.getType(uri) ?: "image/jpeg")
    }

    /** Keeps [uri] as the attachment of the message being written (shown by the attachment manager). */
    fun attach(uri: Uri, mimeType: String) {
        // A new call replaces the earlier values, so only one attachment is kept at a time.
        attachedUri = uri
        attachedMimeType = mimeType
    }

    /** The message went out with the attachment: nothing is attached any more. */
    fun clearAttachment() {
        attachedUri = null
        attachedMimeType = null
        fragment.attachManager.hidePreview()
    }

    companion object {
        /**
         * Must equal the request code that AttachmentInitializer.capture starts the camera with.
         */
        const val RESULT_CAPTURE_IMAGE_REQUEST = 191
    }
}
