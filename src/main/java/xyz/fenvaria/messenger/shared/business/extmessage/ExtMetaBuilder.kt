/*
 * Builds the @x: meta strings that ExtMetaParser splits back up: a type tag (e, r2, r or q), then
 * '|'-separated arguments. Arguments are inserted as-is, so any '|' inside one becomes an extra
 * parsed argument.
 */
package xyz.fenvaria.messenger.shared.business.extmessage

/**
 * 扩展消息 meta 构建工具类
 * 统一生成规范化、一致的 @x:... 元信息字符串
 */
object ExtMetaBuilder {

    // e | version (默认 "v1") | base64Cipher
    fun buildEncryptedMeta(version: String = "v1", base64Cipher: String): String =
        "@x:e|$version|$base64Cipher"

    // 阅读回执
    fun buildReadReceiptMeta(messageId: String): String {
        return "@x:r2|$messageId"
    }

    // 对消息的表情回应
    fun buildReactionMeta(messageId: String, emoji: String): String {
        return "@x:r|$messageId|$emoji"
    }

    // 回复消息（引用消息）
    fun buildQuoteMeta(messageId: String, summary: String): String = "@x:q|$messageId|$summary"
}
