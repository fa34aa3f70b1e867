/*
 * Maps a stored bubble-shape value to its enum.
 */
package xyz.fenvaria.messenger.shared.data.pojo

enum class BubbleTheme(val value: String) {
    CIRCLE("circle"), SQUARE("square"), ROUNDED("rounded");

    companion object {
        /**
         * A null or unknown value gives ROUNDED.
         */
        @JvmStatic
        fun fromValue(value: String?): BubbleTheme = values().firstOrNull { it.value == value } ?: ROUNDED
    }
}
