/*
 * Keeps the current conversation background and topic background in one instance shared across the
 * process, created lazily. The update methods only store a value and never notify anyone.
 * Listeners receive the topic background only when notifyListeners is called, so callers update
 * first and then notify. Each clear method also drops every registered listener, whichever kind of
 * data it resets.
 */
package xyz.fenvaria.messenger.feature.bubble.manager

import com.welvelix.message.common.model.ConversationBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo

class ConversationBackgroundSettingDataManager private constructor() {

    private var conversationBackgroundInfo: ConversationBackgroundInfo? = null


    private var conversationTopicBackgroundInfo: ConversationTopicBackgroundInfo? = null


    private val listeners = mutableListOf<OnDataChangeListener>()

    companion object {
        @Volatile
        private var INSTANCE: ConversationBackgroundSettingDataManager? = null

        fun getInstance(): ConversationBackgroundSettingDataManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from each creating an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ConversationBackgroundSettingDataManager().also {
                    INSTANCE = it
                }
            }
        }
    }

    fun interface OnDataChangeListener {
        fun onDataChanged(newData: ConversationTopicBackgroundInfo?)
    }

    fun getBackgroundInfo(): ConversationBackgroundInfo? {
        return conversationBackgroundInfo
    }


    fun getTopicBackgroundInfo(): ConversationTopicBackgroundInfo? {
        return conversationTopicBackgroundInfo
    }


    /**
     * Stores the value only; no listener hears of it, and notifyListeners sends the topic
     * background, not this one.
     */
    fun updateConversationBackgroundInfo(newInfo: ConversationBackgroundInfo) {
        this.conversationBackgroundInfo = newInfo

    }


    fun updateTopicBackgroundInfo(newInfo: ConversationTopicBackgroundInfo) {
        this.conversationTopicBackgroundInfo = newInfo
    }

    fun addListener(listener: OnDataChangeListener) {
        // A duplicate registration is ignored, so each listener is called at most once per notify.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: OnDataChangeListener) {
        listeners.remove(listener)
    }

    fun clearInfoData() {
        conversationBackgroundInfo = null
        // Clearing the conversation data also removes listeners that were registered for topic
        // changes.
        listeners.clear()
    }

    fun clearTopicData() {
        conversationTopicBackgroundInfo = null
        listeners.clear()
    }

    /**
     * Sends the current topic background, which is null after clearTopicData or before any update.
     */
    fun notifyListeners() {
        listeners.forEach { listener ->
            listener.onDataChanged(conversationTopicBackgroundInfo)
        }
    }
}
