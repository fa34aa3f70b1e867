/*
 * Restores the highlighted image in the background image picker. The conversation lookup runs on a
 * worker thread, and the selection runs on the main thread only while the activity is alive and a
 * conversation was found. The chosen uri goes both into the activity field and into the adapter,
 * so the stored choice and the visible highlight start out the same.
 */
package com.welvelix.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo;
import com.welvelix.ui.adapter.ConversationBackgroundImageAdapter;

import app.background.ConversationBackgroundHelper;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

/**
 * Loads the conversation, then marks its own background image as selected, or the currently
 * stored one when it has none.
 */
public final class ConversationBgImageLoadTask extends ThreadUtils.SimpleTask<Conversation> {
    public final ConversationBgImageSelectorActivity activity;

    public ConversationBgImageLoadTask(ConversationBgImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Conversation doInBackground() throws Throwable {
        return DataSource.INSTANCE.getConversation(activity, activity.conversationId);
    }

    @Override
    public final void onSuccess(Conversation conversation) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (conversation == null) {
            return;
        }

        ConversationTopicBackgroundInfo topicInfo = ConversationBackgroundHelper.loadTopicBackgroundInfo(activity, conversation);
        ConversationBackgroundInfo backgroundInfo = topicInfo != null
                ? topicInfo.getConversationBackgroundInfo() : activity.backgroundDataManager.getBackgroundInfo();
        RecyclerView.Adapter<?> adapter = activity.getBinding().rvConversationBgImageSelector.getAdapter();
        if (backgroundInfo != null && adapter instanceof ConversationBackgroundImageAdapter) {
            // When the check fails, selectedBackgroundUri keeps its earlier value.
            activity.selectedBackgroundUri = backgroundInfo.getUri();
            ((ConversationBackgroundImageAdapter) adapter).updateSelectedItem(backgroundInfo.getUri());
        }
    }
}
