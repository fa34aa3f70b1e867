/*
 * Maps a stored emoji style value to its enum.
 */
package xyz.fenvaria.messenger.shared.data.pojo

enum class EmojiStyle(val value: String) {
    DEFAULT("default"), ANDROID_O("android_o");

    companion object {
        /**
         * Null or unknown values give DEFAULT.
         */
        @JvmStatic
        fun fromValue(value: String?): EmojiStyle = values().firstOrNull { it.value == value } ?: DEFAULT
    }
}
