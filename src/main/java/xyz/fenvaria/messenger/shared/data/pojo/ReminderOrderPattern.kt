/*
 * Maps a stored reminder sort value to its order.
 */
package xyz.fenvaria.messenger.shared.data.pojo

enum class ReminderOrderPattern(val value: String) {
    ORDER_BY_CREATE_TIME("create_time"), ORDER_BY_REMINDER_TIME("reminder_time");

    companion object {
        /**
         * A null or unknown value orders by create time.
         */
        @JvmStatic
        fun fromValue(value: String?): ReminderOrderPattern =
            values().firstOrNull { it.value == value } ?: ORDER_BY_CREATE_TIME
    }
}
