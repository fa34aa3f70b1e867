/*
 * Maps a stored notification button value to its action.
 */
package xyz.fenvaria.messenger.shared.data.pojo

/** A button of a message notification, stored by its value in notification_actions_values. */
enum class NotificationAction(val value: String) {
    REPLY("reply"), CALL("call"), READ("read"), DELETE("delete"), ARCHIVE("archive"), MUTE("mute"), NONE("none");

    companion object {
        /**
         * A null or unknown value gives NONE.
         */
        fun fromValue(value: String?): NotificationAction = values().firstOrNull { it.value == value } ?: NONE
    }
}
