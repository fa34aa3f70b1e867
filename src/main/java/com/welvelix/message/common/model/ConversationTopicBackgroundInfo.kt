package com.welvelix.message.common.model

/**
 * A chat theme: the conversation background and the bubble style, stored as JSON (Gson) in the
 * conversation's background column or the global "global_message_background_INFO" preference. The
 * "version" field tells this form from the older one that held only the background.
 */
class ConversationTopicBackgroundInfo {
    /** The template the theme came from; null for a theme of the user's own. */
    var uuid: String? = null

    var version: Int = 0

    var conversationBackgroundInfo: ConversationBackgroundInfo? = null

    var conversationBubbleBackgroundInfo: ConversationBubbleBackgroundInfo? = null
}
