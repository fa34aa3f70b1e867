package xyz.fenvaria.messenger.shared.service.notification

/** Shared notification state. */
object NotificationConstants {
    /** The conversation whose messages are on screen (0: none), so its notifications are held. */
    @JvmField
    var CONVERSATION_ID_OPEN: Long = 0L
}
