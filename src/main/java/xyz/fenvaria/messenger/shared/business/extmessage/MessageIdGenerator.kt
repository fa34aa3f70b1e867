/*
 * Derives a repeatable message ID: the SHA-256 of "sender|timestamp|content" in UTF-8, written as
 * lowercase hex and cut to length characters (8 by default, 64 at most).
 */
package xyz.fenvaria.messenger.shared.business.extmessage

import java.security.MessageDigest

object MessageIdGenerator {
    fun generate(
        sender: String,
        timestamp: Long,
        canonicalContent: String,
        length: Int = 8
    ): String {
        val input = "$sender|$timestamp|$canonicalContent"
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(input.toByteArray(Charsets.UTF_8))
        val hex = digest.joinToString("") { "%02x".format(it) }
        return hex.take(length)
    }
}
