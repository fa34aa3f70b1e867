/*
 * String helpers for phone numbers: strip formatting for lookups, format for display, and test
 * whether text can be a number.
 */
package xyz.fenvaria.messenger.shared.util

import android.telephony.PhoneNumberUtils
import java.util.Locale

object PhoneNumbersUtils {

    /** The number without spaces, dashes, dots and brackets; names (e.g. a sender id with letters) stay as they are. */
    fun clearFormatting(number: String?): String {
        if (number == null) return ""
        if (number.any { it.isLetter() }) return number.trim()
        // Keeps digits, '+', ',', '*' and '#': "+1 (555) 123-4567" gives "+15551234567".
        return number.filter { it.isDigit() || it == '+' || it == ',' || it == '*' || it == '#' }
    }

    /** The number formatted for the device's country; unchanged when it cannot be formatted. */
    fun format(number: String?): String? {
        if (number.isNullOrEmpty()) return number
        // formatNumber returns null when it cannot format the number for the country.
        return PhoneNumberUtils.formatNumber(number, Locale.getDefault().country) ?: number
    }

    /** Whether the text can be a phone number: digits with the usual separators and a leading '+'. */
    fun isValidString(number: String?): Boolean {
        if (number.isNullOrBlank()) return false
        val trimmed = number.trim()
        // A '+' counts only as the first character: "+1 555" passes, "1+2" fails, and "()" fails
        // because it has no digit.
        return trimmed.any { it.isDigit() } &&
            trimmed.withIndex().all { (i, c) -> c.isDigit() || c in " -().#*" || (c == '+' && i == 0) }
    }

    /** The number as it is looked up: formatting removed. */
    fun normalizeQuery(number: String?): String = clearFormatting(number)
}
