/*
 * Handles taps on the background choices in the conversation background settings screen. A type 1
 * item becomes the adapter's selection and is drawn in the preview, and the image frame is hidden.
 * The item is also stored in the activity's data manager as a "color" background stamped with the
 * current time, and logged. A type 0 item resets the preview. After any tap the reset button is
 * shown.
 */
package com.welvelix.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.message.common.model.ConversationBackgroundInfo;
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;
import analytics.Analytics;

import java.util.HashMap;

public final class BackgroundItemClickListener implements ConversationBackgroundSettingsAdapter.OnBackgroundItemClickListener {

    public final ConversationBackgroundSettingsActivity activity;

    public BackgroundItemClickListener(ConversationBackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ConversationBackgroundSettingsAdapter.BackgroundItem item, int position) {
        Log.d("MessageBackgroundSettingsActivity", "item click position = " + position);

        RecyclerView.Adapter<?> recyclerAdapter = activity.getBinding().rvMessageBackgroundSettingsBg.getAdapter();
        if (recyclerAdapter instanceof ConversationBackgroundSettingsAdapter) {
            // Set before the type switch, so a tap on any item type marks the screen as changed,
            // but only when the adapter check passes.
            activity.hasChanges = true;
            switch (item.getItemType()) {
                case 1: {
                    ConversationBackgroundSettingsAdapter adapter = (ConversationBackgroundSettingsAdapter) recyclerAdapter;
                    adapter.updateSelectedItem(position);
                    // The cast relies on the selection set by updateSelectedItem being the plain
                    // colour item of this type 1 branch.
                    ConversationBackgroundSettingsAdapter.PlainColorItem selectedItem = (ConversationBackgroundSettingsAdapter.PlainColorItem) adapter.getSelectedItem();
                    if (selectedItem != null) {
                        activity.getBinding().iConversationBgSettingPreview.ivConversationBackgroundSettingsBg.setImageDrawable(selectedItem.drawable);
                        activity.getBinding().flConversationBackgroundSettingsImage.setVisibility(View.GONE);
                        // Called after the preview drawable is swapped, so the text style is
                        // applied over the new colour background.
                        activity.applyPreviewTextStyle();

                        // The timestamp records when the tap happened, and the colours come from
                        // the selected item.
                        ConversationBackgroundInfo backgroundInfo = new ConversationBackgroundInfo("color", selectedItem.colors, null, System.currentTimeMillis());
                        activity.dataManager.updateConversationBackgroundInfo(backgroundInfo);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("type", "color");
                        params.put("is_user_photo", false);
                        Analytics.getInstance().logEvent("ACT_UseCustomizeBG", params);
                    }
                    break;
                }
                case 0: {
                    activity.resetPreview();
                    break;
                }
            }
        }
        // Runs after every tap, including taps made while the adapter check fails.
        activity.showResetButton();
    }
}
