/*
 * Names the four bubble colour options, each with a string key and a flag that separates
 * received-message settings from sent ones, and maps a key back to its constant.
 */
package xyz.fenvaria.messenger.feature.bubble.model

/**
 * 气泡个性化设置选项
 */
enum class CustomizeType private constructor(val value: String, val isReceived: Boolean) {
    RECEIVED_BG_COLOR("received_bg_color", true),
    RECEIVED_TEXT_COLOR("received_text_color", true),
    SENT_BG_COLOR("sent_bg_color", false),
    SENT_TEXT_COLOR("sent_text_color", false),
    ;

    companion object {
        /**
         * 根据 value 找到对应的枚举常量
         */
        fun fromValue(value: String?): CustomizeType? {
            // Linear scan over all four constants; a null or unknown key matches none and falls
            // through to null.
            for (type in CustomizeType.entries) {
                if (type.value == value) {
                    return type
                }
            }
            return null // 未找到匹配的常量
        }

        /**
         * 根据 value 找到对应的枚举常量，找不到会抛异常
         */
        fun fromValueOrThrow(value: String): CustomizeType {
            // Same lookup, but a missing key becomes an IllegalArgumentException that names the
            // value.
            return fromValue(value) ?: throw IllegalArgumentException(
                "未找到 value 为 $value 的 CustomizeType 枚举值"
            )
        }
    }
}
