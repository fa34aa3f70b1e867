/*
 * Saves the edited bubble style, either for one conversation or as the global template, and then
 * closes the settings screen. It first writes the template files. It then serializes
 * mCurrentConversationTopicBackgroundInfo with Gson into the conversation record or into shared
 * preferences. Last, it switches to the main thread to post events, show a toast and finish.
 */
package xyz.fenvaria.messenger.feature.bubble.activity

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import events.ConversationBackgroundEvent
import events.ConversationTopicEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource

suspend fun MessageBubbleSettingActivity.saveBubbleStyle() {
    // A conversation id of -1 stands for the global template
    if (mConversationId == null || mConversationId != -1L) {
        // A null id also takes the per-conversation path, and the same test is repeated below, so
        // both branches must stay in step.
        saveFileTemplateForConversationId()
    } else {
        saveFileForTemplateGlobal()
    }
    val currentInfo = mCurrentConversationTopicBackgroundInfo
    if (currentInfo != null) {
        Analytics.getInstance().sendEvent("ACT_SuccessSetThemeBubble", hashMapOf<String, Any>().apply {
            // Falls back to "unknown" so the analytics map never holds a null value.
            this["bubble_style"] = currentInfo.conversationBubbleBackgroundInfo?.bubbleType
                ?: "unknown"
        })
        if (mConversationId == null || mConversationId != -1L) {
            // With a null id nothing is loaded, so no record is updated, yet the event, toast and
            // finish still run.
            val conversation = mConversationId?.let { DataSource.getConversation(this, it) }
            try {
                // This changes the shared info object itself, so the JSON and the event posted
                // later both carry the non-default flag.
                currentInfo.conversationBubbleBackgroundInfo?.isDefaultBubbleInfo = false
                val json = Gson().toJson(currentInfo)
                conversation?.backgroundInfo = json
                conversation?.let { DataSource.updateConversationBackgroundInfo(this, it.id, json) }
            } catch (e: Exception) {
                // Errors are only printed and the flow goes on to finish.
                e.printStackTrace()
            }
        } else {
            try {
                val json = Gson().toJson(currentInfo)
                // Stored under a fixed key in the "app_config" preferences; apply() writes
                // asynchronously.
                getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    ?.edit()?.apply {
                        putString("global_message_background_INFO", json)
                    }?.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // Events, toast and finish must run on the main thread, and finish() comes last so the posts
    // go out first.
    withContext(Dispatchers.Main) {
        EventBus.getDefault().post(ConversationTopicEvent(mTemplateUuid, mCurrentConversationTopicBackgroundInfo))
        Toast.makeText(
            this@saveBubbleStyle,
            R.string.applied_successfully,
            Toast.LENGTH_SHORT
        ).show()
        val backgroundEvent = ConversationBackgroundEvent(false)
        backgroundEvent.isDefault = true
        EventBus.getDefault().post(backgroundEvent)
        finish()
    }
}
