/*
 * Does the same background save as the image task, then also builds a global topic record around
 * it. On a worker thread it copies media items to a local file, swaps the recorded file path in
 * app_config, rewrites the item URI, and stores an image background record through the activity's
 * data manager. It then loads the global background info, attaches the new record, sets version 1
 * and returns that object. onSuccess acts only if the activity is still open and a record came
 * back: it passes an event with the URI to po.b_2.b().e, sets RESULT_OK with the URI as data, and
 * finishes. A null result or a closed activity leaves the screen with no message.
 */
package com.welvelix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo;
import com.welvelix.ui.adapter.ConversationBackgroundImageAdapter;

import java.io.File;

import app.background.ConversationBackgroundHelper;
import events.ConversationBackgroundEvent;
import xyz.fenvaria.messenger.shared.util.FileUtils;

public final class SaveBgTopicTask extends ThreadUtils.SimpleTask<ConversationTopicBackgroundInfo> {
    public final ConversationBgImageSelectorActivity activity;
    public final ConversationBackgroundImageAdapter.SelectableImageItem item;
    public String uri;

    public SaveBgTopicTask(@NonNull ConversationBgImageSelectorActivity activity, @NonNull ConversationBackgroundImageAdapter.SelectableImageItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public ConversationTopicBackgroundInfo doInBackground() throws Throwable {
        // Unlike the image task, no activity-state check runs here; it is made in onSuccess
        // instead, after the file work is done.
        String uriStr = item.imageInfo.getUri();
        if (uriStr == null) {
            return null;
        }
        if ("media".equalsIgnoreCase(item.imageInfo.getType())) {
            File cachedImageFile = FileUtils.INSTANCE.saveSelectedConversationImageToLocal(activity, uriStr);
            if (cachedImageFile == null) {
                return null;
            }

            // delete old local bg image
            SharedPreferences prefs = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            String filePath = prefs != null ? prefs.getString("conversation_selected_local_media_bg_file_path", "") : "";
            FileUtils.INSTANCE.deleteFile(filePath);

            // update config key
            filePath = cachedImageFile.getAbsolutePath();
            SharedPreferences prefsWriter = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsWriter != null ? prefsWriter.edit() : null;
            if (editor != null) {
                editor.putString("conversation_selected_local_media_bg_file_path", filePath);
                editor.apply();
            }

            // use cacheImageFile instead
            uriStr = cachedImageFile.getAbsolutePath();
            // onSuccess reads this updated URI for the result intent.
            item.imageInfo.setUri(uriStr);
        }

        this.uri = uriStr;
        ConversationBackgroundInfo backgroundInfo = new ConversationBackgroundInfo("image", null,
                uri, System.currentTimeMillis());
        // save the background info of this conversation
        activity.backgroundDataManager.updateConversationBackgroundInfo(backgroundInfo);

        // get global background info
        ConversationTopicBackgroundInfo topicInfo = ConversationBackgroundHelper.loadGlobalBackgroundInfo(activity);
        // Attaching the record to the loaded global info means the returned object carries the new
        // background along with whatever else that info already held.
        topicInfo.setConversationBackgroundInfo(backgroundInfo);
        topicInfo.setVersion(1);
        return topicInfo;
    }

    @Override
    public void onSuccess(@Nullable ConversationTopicBackgroundInfo result) {
        // No toast is shown on failure here, so a null result or a finishing activity ends
        // silently.
        if (!(activity.isFinishing() || activity.isDestroyed()) && result != null) {
            if (uri != null) {
                ConversationBackgroundEvent event = new ConversationBackgroundEvent(false);
                event.uri = uri;
                // notify listeners about the new background
                po.b_2.b().e(event);
            }

            // protocol result
            Intent resultIntent = new Intent();
            resultIntent.setData(Uri.parse(item.imageInfo.getUri()));
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
}
