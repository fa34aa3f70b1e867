/*
 * Saves a chosen background for one conversation and closes the screen on success. On a worker
 * thread it loads the conversation's topic info, or the global info when none exists, and replaces
 * the background part. It then sets version 1, saves the info through ConfigHolder, posts a
 * ConversationTopicEvent and writes the JSON to the conversation through DataSource. On the main
 * thread a positive result posts a ConversationBackgroundEvent and finishes; null or a
 * non-positive result shows an error toast.
 */
package com.welvelix.ui.activity;

import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo;

import app.background.ConversationBackgroundHelper;
import config.ConfigHolder;
import events.ConversationBackgroundEvent;
import events.ConversationTopicEvent;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class ConversationBackgroundSaveTask extends ThreadUtils.SimpleTask<Integer> {

    public final ConversationBackgroundSettingsActivity activity;
    public final ConversationBackgroundInfo backgroundInfo;

    public ConversationBackgroundSaveTask(ConversationBackgroundSettingsActivity activity, ConversationBackgroundInfo backgroundInfo) {
        this.activity = activity;
        this.backgroundInfo = backgroundInfo;
    }

    @Override
    public final Integer doInBackground() throws Throwable {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // Null leads to the error toast in onSuccess.
            return null;
        }

        DataSource dataSource = DataSource.INSTANCE;
        Conversation conversation = dataSource.getConversation(activity, activity.conversationId);
        if (conversation != null) {
            ConversationTopicBackgroundInfo backgroundInfo = ConversationBackgroundHelper.loadTopicBackgroundInfo(activity, conversation);
            if (backgroundInfo == null) {
                backgroundInfo = ConversationBackgroundHelper.loadGlobalBackgroundInfo(activity);
            }

            // Only the background part is replaced; the other values already stored in the loaded
            // topic info are carried over.
            backgroundInfo.setConversationBackgroundInfo(this.backgroundInfo);
            backgroundInfo.setVersion(1);

            // Serialised after the version is set, so the JSON written below carries version 1.
            String topicJson = activity.gson.toJson(backgroundInfo);
            ConfigHolder.saveTopicInfo(activity, activity.conversationId, backgroundInfo);
            // This event is posted before the DataSource write, so listeners get the new info even
            // if that write then returns a failing count.
            po.b_2.b().e(new ConversationTopicEvent(activity.templateUuid, backgroundInfo));
            return dataSource.updateConversationBackgroundInfo(activity, activity.conversationId, topicJson);
        }
        // A missing conversation also ends in the error toast.
        return null;
    }

    @Override
    public final void onSuccess(Integer result) {
        if (result == null || result <= 0) {
            Toast.makeText(activity, R.string.error_save_conversation_background, Toast.LENGTH_SHORT).show();
        } else {
            boolean isDefaultBackground = false;
            ConversationBackgroundInfo backgroundInfo = this.backgroundInfo;
            // The default applies when there is no info, or when the info has no colours and its
            // type is not "image". A "color" type with null colours counts as default; an "image"
            // type never does.
            if (backgroundInfo == null ||
                (backgroundInfo.getColors() == null && !backgroundInfo.getType().equals("image"))) {
                isDefaultBackground = true;
            }
            ConversationBackgroundEvent event = new ConversationBackgroundEvent(isDefaultBackground);
            event.shouldRefresh = true;
            if (backgroundInfo != null) {
                // With no info, event.colors is left at whatever ConversationBackgroundEvent sets.
                event.colors = backgroundInfo.getColors();
            }
            po.b_2.b().e(event);
            activity.finish();
        }
    }
}
