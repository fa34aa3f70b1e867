package xyz.fenvaria.messenger.shared.util

object StringUtils {
    /** [value], or an empty string for null. */
    @JvmStatic
    fun nonNullString(value: String?): String = value ?: ""

    /** Each word of [value] with its first letter in upper case ("work friends" → "Work Friends"). */
    @JvmStatic
    fun titleize(value: String): String =
        value.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
}
