/*
 * Classifies mime type strings by prefix or exact match, so message data can be routed as text,
 * image, GIF, video, audio or vCard. Every check accepts null and returns false for it.
 */
package xyz.fenvaria.messenger.shared.data

/**
 * The mime types the messages carry, and checks on them.
 */
object MimeType {
    const val TEXT_PLAIN = "text/plain"
    const val TEXT_VCARD = "text/vcard"
    const val IMAGE_PNG = "image/png"
    const val IMAGE_GIF = "image/gif"

    fun isStaticImage(mimeType: String?): Boolean =
        mimeType != null && mimeType.startsWith("image/") && mimeType != IMAGE_GIF

    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true

    fun isAudio(mimeType: String?): Boolean = mimeType?.startsWith("audio/") == true

    fun isVcard(mimeType: String?): Boolean =
        mimeType == TEXT_VCARD || mimeType == "text/x-vcard" || mimeType == "text/x-vCard"

    fun isExpandedMedia(mimeType: String?): Boolean = mimeType?.startsWith("media/") == true

    /**
     * GIF passes here only through its own test, because isStaticImage rejects it. Types under the
     * "media/" prefix are not counted as supported.
     */
    fun isSupported(mimeType: String?): Boolean =
        mimeType == TEXT_PLAIN || isStaticImage(mimeType) || mimeType == IMAGE_GIF ||
            isVideo(mimeType) || isAudio(mimeType) || isVcard(mimeType)
}
