package xyz.fenvaria.messenger.shared.util

object StringUtils {
    /** [value], or an empty string for null. */
    @JvmStatic
    fun nonNullString(value: String?): String = value ?: ""
}
