/*
 * Saves the background image picked in the selector activity, doing the file and storage work off
 * the main thread and the result handling in onSuccess. For media items it copies the image to a
 * local file, deletes the file previously recorded in app_config, records the new path, and points
 * the item at the copy. For every item that gets past the early checks, it stores an image
 * background record with the current time through the activity's background data manager. A result
 * of 1 leads to an event carrying the final URI, RESULT_OK with that URI as intent data, and
 * finishing the activity; null leads to an error toast.
 */
package com.welvelix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.adapter.ConversationBackgroundImageAdapter;

import java.io.File;

import events.ConversationBackgroundEvent;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.util.FileUtils;

public final class SaveBgImageTask extends ThreadUtils.SimpleTask<Integer> {
    public final ConversationBgImageSelectorActivity activity;
    public final ConversationBackgroundImageAdapter.SelectableImageItem item;
    /**
     * Set by doInBackground just before the record is stored, so it stays null on each early
     * return.
     */
    public String uri;

    public SaveBgImageTask(@NonNull ConversationBgImageSelectorActivity activity, @NonNull ConversationBackgroundImageAdapter.SelectableImageItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Integer doInBackground() throws Throwable {
        // A closing activity gets no copy and no preference change, and the null result makes
        // onSuccess show the toast.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        String uriStr = item.imageInfo.getUri();
        if (uriStr == null) {
            return null;
        }
        // Only media items are copied; for any other type the URI is stored as given.
        if ("media".equalsIgnoreCase(item.imageInfo.getType())) {
            File cachedImageFile = FileUtils.INSTANCE.saveSelectedConversationImageToLocal(activity, uriStr);
            if (cachedImageFile == null) {
                return null;
            }

            // delete old local bg image
            SharedPreferences prefs = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            // Empty when no earlier file is recorded; it is passed to deleteFile either way.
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
            // Updating the shared item is what makes onSuccess return the local copy's path
            // instead of the original media URI.
            item.imageInfo.setUri(uriStr);
        }

        this.uri = uriStr;
        ConversationBackgroundInfo backgroundInfo = new ConversationBackgroundInfo("image", null,
                uri, System.currentTimeMillis());
        // save the background info of this conversation
        activity.backgroundDataManager.updateConversationBackgroundInfo(backgroundInfo);
        return 1;
    }

    @Override
    public void onSuccess(@Nullable Integer result) {
        if (null != result && result > 0) {
            if (uri != null) {

                ConversationBackgroundEvent event = new ConversationBackgroundEvent(false);
                event.uri = uri;
                // notify listeners about the new background
                po.b_2.b().e(event);
            }

            // take result back to caller
            Intent resultIntent = new Intent();
            resultIntent.setData(Uri.parse(item.imageInfo.getUri()));
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.error_save_conversation_background, Toast.LENGTH_SHORT).show();
        }
    }
}
