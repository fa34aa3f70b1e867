/*
 * Applies a background as the global default rather than to one conversation. The worker thread
 * copies the global topic info, swaps in the new background and sets version 1. On the main thread
 * the info is merged into the template file for the current template uuid, or "default.json" when
 * there is none. It then posts a ConversationTopicEvent, stores the JSON in the "app_config"
 * preferences, posts a ConversationBackgroundEvent, shows a success toast and finishes. A screen
 * that is already closing skips all of this.
 */
package com.welvelix.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.message.common.model.ConversationTemplateBackgroundInfo;
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo;

import app.background.ConversationBackgroundHelper;
import config.ConfigHolder;
import events.ConversationBackgroundEvent;
import events.ConversationTopicEvent;
import xyz.fenvaria.messenger.R;

public final class ConversationTopicSaveTask extends ThreadUtils.SimpleTask<ConversationTopicBackgroundInfo> {

    public final ConversationBackgroundSettingsActivity activity;
    public final ConversationBackgroundInfo backgroundInfo;

    public ConversationTopicSaveTask(ConversationBackgroundSettingsActivity activity, ConversationBackgroundInfo backgroundInfo) {
        this.activity = activity;
        this.backgroundInfo = backgroundInfo;
    }

    @Override
    public final ConversationTopicBackgroundInfo doInBackground() throws Throwable {
        // No closing check here, because nothing is persisted on this thread; the lines below read
        // from this result without a null check.
        ConversationTopicBackgroundInfo backgroundInfo = ConversationBackgroundHelper.loadGlobalBackgroundInfo(activity);
        backgroundInfo.setConversationBackgroundInfo(this.backgroundInfo);
        backgroundInfo.setVersion(1);
        return backgroundInfo;
    }

    @Override
    public final void onSuccess(ConversationTopicBackgroundInfo info) {
        // Returning here means none of the saves below happen and finish is not called again.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (info != null) {
            String id;
            ConversationTemplateBackgroundInfo backgroundInfo;
            if (activity.templateUuid != null) {
                // The file name is the uuid plus ".json", so uuid "abc" reads "abc.json". Only
                // this branch writes the uuid into the topic info.
                id = activity.templateUuid + ".json";
                info.setUuid(activity.templateUuid);
                backgroundInfo = ConfigHolder.loadTemplateInfo(activity, id);
            } else {
                id = "default.json";
                backgroundInfo = ConfigHolder.loadTemplateInfo(activity, "default.json");
            }
            // If no template file loads, only the template save is skipped, and the events and
            // preferences write still follow.
            if (backgroundInfo != null) {
                backgroundInfo.setUpdateConversationTopicInfo(info);
                ConfigHolder.saveTemplateInfo(activity, backgroundInfo, id);
            }

            // In the default case templateUuid is null and is passed to the event as null.
            po.b_2.b().e(new ConversationTopicEvent(activity.templateUuid, info));

            // Errors while serialising or writing preferences are caught and printed, so the
            // event, toast and finish below still run.
            try {
                Gson gson = new Gson();
                String json = gson.toJson(info);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    // This JSON comes from a fresh Gson instance rather than the activity's gson.
                    editor.putString("global_message_background_INFO", json);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean isDefaultBackground = false;
            ConversationBackgroundInfo backgroundInfo2 = this.backgroundInfo;
            // Same default rule as ConversationBackgroundSaveTask: no info, or no colours with a
            // type other than "image".
            if (backgroundInfo2 == null ||
                (backgroundInfo2.getColors() == null && !backgroundInfo2.getType().equals("image"))) {
                isDefaultBackground = true;
            }

            ConversationBackgroundEvent event = new ConversationBackgroundEvent(isDefaultBackground);
            event.shouldRefresh = true;

            ConversationBackgroundInfo backgroundInfo3 = this.backgroundInfo;
            if (backgroundInfo3 != null) {
                event.colors = backgroundInfo3.getColors();
            }
            po.b_2.b().e(event);

            Toast.makeText(activity, R.string.applied_successfully, Toast.LENGTH_SHORT).show();
        }
        // Reached with null info as well, which closes the screen without a toast or any save.
        activity.finish();
    }
}
