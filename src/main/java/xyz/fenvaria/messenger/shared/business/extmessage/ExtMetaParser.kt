/*
 * Splits @x: meta strings into a type tag and its '|'-separated arguments. It also pulls the
 * cipher text out of @x:e metas, so parseEncryptedWithMessage can decrypt it; when no cipher is
 * found or the decrypt call yields null, it returns the raw input instead.
 */
package xyz.fenvaria.messenger.shared.business.extmessage

import xyz.fenvaria.messenger.shared.util.CryptoUtils

/**
 * 扩展消息 meta 解析工具类
 *
 * 约定格式: @x:{type}|{args...}
 * - type 之后的所有段都作为 args 列表返回
 */
object ExtMetaParser {


    fun extractBase64Cipher(encryptedMeta: String): String? {
        if (!encryptedMeta.startsWith("@x:e|")) return null
        // Format: @x:e|v1|base64
        val segments = encryptedMeta.split("|")
        if (segments.size < 3) return null
        // segments[2] is base64Cipher when version is at [1]
        return segments[2]
    }

    fun parse(meta: String?): ParsedMeta? {
        if (meta == null || !meta.startsWith("@x:")) return null

        val payload = meta.removePrefix("@x:")
        val parts = payload.split("|")
        // split always yields at least one element, so type is the text before the first '|'; e.g.
        // "@x:q|a1b2|hi" gives type q and args [a1b2, hi].
        val type = if (parts.isNotEmpty()) parts[0] else return null
        val args = parts.drop(1)

        return ParsedMeta(
            type = type,
            args = args
        )
    }

    fun parseEncryptedWithMessage(input: String?): String? {
        return input?.let {
            extractBase64Cipher(it)?.let { base64Text ->

                CryptoUtils.decryptWithFixedKey(base64Text)

            } ?: input
        }
    }
}
