package xyz.fenvaria.messenger.fragment.message.attach

/**
 * The attachment picker of the message screen; its camera capture comes back to the activity
 * with [RESULT_CAPTURE_IMAGE_REQUEST].
 */
class AttachmentListener {

    companion object {
        const val RESULT_CAPTURE_IMAGE_REQUEST = 191
    }
}
