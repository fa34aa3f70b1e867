/*
 * Returns the first run of 4 to 8 digits in a message, but only when the message contains one of
 * the keywords.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import xyz.fenvaria.messenger.shared.R

/**
 * Finds the one-time password in a message: a run of 4 to 8 digits in a text that names it as a
 * code. [getOtp] with a text knows the English words; with a context it uses the words of the
 * app's language (R.string.otp_keywords).
 */
object OneTimePasswordParser {

    private val ENGLISH_KEYWORDS = listOf("code", "otp", "password", "passcode", "pin", "verification")
    /**
     * The lookarounds stop the run from being part of a longer number: "ref 1234567890" gives
     * nothing, while "code 123456" gives "123456".
     */
    private val CODE = Regex("(?<![0-9])[0-9]{4,8}(?![0-9])")

    fun getOtp(text: String): String? = find(text, ENGLISH_KEYWORDS)

    fun getOtp(context: Context, text: String): String? =
        find(text, context.getString(R.string.otp_keywords).split(",").map { it.trim() }.filter { it.isNotEmpty() })

    private fun find(text: String, keywords: List<String>): String? {
        val lower = text.lowercase()
        // Keywords match as substrings, in any case.
        if (keywords.none { lower.contains(it.lowercase()) }) return null
        // The first digit run wins, wherever the keyword is: "order 12345, code 6789" gives
        // "12345".
        return CODE.find(text)?.value
    }
}
