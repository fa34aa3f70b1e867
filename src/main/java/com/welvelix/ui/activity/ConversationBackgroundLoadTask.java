/*
 * Loads the conversation on a worker thread, then shows its background in the settings preview on
 * the main thread. The conversation's own topic background is used first, and the global one when
 * it has none. A non-null background part is pushed into the data manager and the reset button is
 * shown. The preview image and the activity are updated either way.
 */
package com.welvelix.ui.activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo;

import app.background.ConversationBackgroundHelper;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class ConversationBackgroundLoadTask extends ThreadUtils.SimpleTask<Conversation> {

    public final ConversationBackgroundSettingsActivity activity;

    public ConversationBackgroundLoadTask(ConversationBackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Conversation doInBackground() throws Throwable {
        return DataSource.INSTANCE.getConversation(activity, activity.conversationId);
    }

    @Override
    public final void onSuccess(Conversation conversation) {
        // A closing screen or a missing conversation leaves the preview untouched.
        if (activity.isFinishing() || activity.isDestroyed() || conversation == null) {
            return;
        }

        ConversationTopicBackgroundInfo backgroundInfo = ConversationBackgroundHelper.loadTopicBackgroundInfo(activity, conversation);
        if (backgroundInfo == null) {
            // The lines below read from this result without a null check, so the global lookup
            // must return a value.
            backgroundInfo = ConversationBackgroundHelper.loadGlobalBackgroundInfo(activity);
        }

        // applyBackground and applyBackgroundInfo run even when the background part is null, and
        // then receive null.
        if (backgroundInfo.getConversationBackgroundInfo() != null) {
            activity.dataManager.updateConversationBackgroundInfo(backgroundInfo.getConversationBackgroundInfo());
            activity.showResetButton();
        }
        ConversationBackgroundHelper.applyBackground(
            activity,
            activity.getBinding().iConversationBgSettingPreview.ivConversationBackgroundSettingsBg,
            backgroundInfo);

        activity.applyBackgroundInfo(backgroundInfo.getConversationBackgroundInfo());
    }
}
