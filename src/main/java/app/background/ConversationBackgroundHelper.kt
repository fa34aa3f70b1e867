/*
 * Builds, loads and applies per-conversation chat backgrounds and message bubble colors. Stored
 * values are JSON in one of two shapes. The newer shape is an object with a "version" field that
 * holds both background and bubble info. The older shape is a plain background object, which gets
 * wrapped with default bubble colors and version 1. Conversation values whose bubble info is
 * flagged as default take the bubble info from the global value in the "app_config" preferences,
 * and applyBackground then puts the background part on an image view.
 */
package app.background

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ConversationBackgroundUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welvelix.message.common.model.BubbleColorCustomize
import com.welvelix.message.common.model.ConversationBackgroundInfo
import com.welvelix.message.common.model.ConversationBubbleBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ColorUtils

object ConversationBackgroundHelper {

    @JvmStatic
    fun createDefaultBubbleInfo(context: Context): ConversationBubbleBackgroundInfo {
        val info = ConversationBubbleBackgroundInfo()
        info.bubbleColorCustomizeValue = BubbleColorCustomize()
        info.bubbleSendColor = arrayOf(ColorUtils.convertToHex(context.getColor(R.color.pulseColorPrimary)))
        info.bubbleReceiveColor = arrayOf(ColorUtils.convertToHex(context.getColor(R.color.message_default_bg_color)))
        info.bubbleSendTextColor = arrayOf(ColorUtils.convertToHex(context.getColor(android.R.color.white)))
        info.bubbleReceiveTextColor = arrayOf(ColorUtils.convertToHex(context.getColor(R.color.message_default_text_color)))
        info.bubbleOpacity = 1.0f
        info.isDefaultBubbleInfo = true
        return info
    }

    @JvmStatic
    fun loadTopicBackgroundInfo(context: Context, conversation: Conversation): ConversationTopicBackgroundInfo? {
        var topicInfo: ConversationTopicBackgroundInfo? = null
        val json = conversation.backgroundInfo
        if (json != null) {
            var gson = Gson()
            try {
                val jsonElement = JsonParser.parseString(json)
                // Values without a "version" field hold only the plain background info
                if (jsonElement.isJsonObject && jsonElement.asJsonObject.has("version")) {
                    topicInfo = gson.fromJson<ConversationTopicBackgroundInfo>(json, ConversationTopicBackgroundInfo::class.java)
                    // A conversation still using default bubbles takes the current global bubble
                    // info, so changes to the global setting show up here. If the global value
                    // fails to parse, this leaves the bubble info null.
                    if (topicInfo.conversationBubbleBackgroundInfo?.isDefaultBubbleInfo == true) {
                        topicInfo.conversationBubbleBackgroundInfo = loadGlobalBackgroundInfo(context).conversationBubbleBackgroundInfo
                    }
                } else {
                    val backgroundInfo = gson.fromJson<ConversationBackgroundInfo>(json, ConversationBackgroundInfo::class.java)
                    topicInfo = ConversationTopicBackgroundInfo()
                    topicInfo.conversationBubbleBackgroundInfo = createDefaultBubbleInfo(context)
                    topicInfo.conversationBackgroundInfo = backgroundInfo
                    topicInfo.version = 1
                }
            } catch (e: Exception) {
                topicInfo = ConversationTopicBackgroundInfo()
                topicInfo.version = 1
            }
        }
        return topicInfo
    }

    @JvmStatic
    fun loadGlobalBackgroundInfo(context: Context): ConversationTopicBackgroundInfo {
        val json = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getString(
            "global_message_background_INFO", null)
        if (json != null && json.isNotEmpty()) {
            var gson = Gson()
            try {
                var conversationTopicBackgroundInfo: ConversationTopicBackgroundInfo
                val jsonElement = JsonParser.parseString(json)
                if(jsonElement.isJsonObject && jsonElement.asJsonObject.has("version")) {
                    conversationTopicBackgroundInfo = gson.fromJson<ConversationTopicBackgroundInfo>(json, ConversationTopicBackgroundInfo::class.java)
                } else {
                    val backgroundInfo = gson.fromJson<ConversationBackgroundInfo>(json, ConversationBackgroundInfo::class.java)
                    conversationTopicBackgroundInfo = ConversationTopicBackgroundInfo()
                    conversationTopicBackgroundInfo.conversationBubbleBackgroundInfo = createDefaultBubbleInfo(context)
                    conversationTopicBackgroundInfo.conversationBackgroundInfo = backgroundInfo
                    conversationTopicBackgroundInfo.version = 1
                }
                return conversationTopicBackgroundInfo
            } catch (e: Exception) {
                var conversationTopicBackgroundInfo = ConversationTopicBackgroundInfo()
                conversationTopicBackgroundInfo.version = 1
                return conversationTopicBackgroundInfo
            }
        }
        val info = ConversationTopicBackgroundInfo()
        info.conversationBubbleBackgroundInfo = createDefaultBubbleInfo(context)
        return info
    }

    @JvmStatic
    fun applyBackground(context: Context, mediaView: AppCompatImageView?, topicInfo: ConversationTopicBackgroundInfo) {
        val backgroundInfo = topicInfo.conversationBackgroundInfo
        val type = backgroundInfo?.type

        if ("color".equals(type, true)) {
            mediaView?.let {
                // Cancels any image load still pending on the view
                val requestManager = Glide.with(context)
                requestManager.clear(it)
            }
            val drawable= ConversationBackgroundUtils.getConversationBackgroundColorDrawable(backgroundInfo?.colors)
            // When the utility returns null for the colors, the view keeps whatever image it
            // already had.
            if(drawable != null) {
                mediaView?.setImageDrawable(drawable)
            }
        } else if ("image".equals(backgroundInfo?.type, true)) {
            val uri = backgroundInfo?.uri
            if(uri.isNullOrEmpty()) {
                return
            }
            // Clearing first stops the old background from showing while Glide loads the new URI.
            // An empty or missing URI has already returned without touching the view.
            mediaView?.setImageDrawable(null)
            mediaView?.let { Glide.with(context).load(uri).into(it) }
        }
    }
}
