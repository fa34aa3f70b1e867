/*
 * Handles the add, select, delete and edit actions from the auto-reply message list and logs an
 * analytics event for each. Add and edit open the same dialog fragment under the same tag and
 * differ only in the arguments. Add passes id -1 and a null message; edit passes the stored row's
 * id and response. Select updates the adapter and the view model together. Delete hands the item
 * to AutoReplyDeleteTask on the IO pool, which changes the list only after the data layer reports
 * success.
 */
package com.welvelix.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.ui.adapter.AutoReplyMessageAdapter;

import analytics.Analytics;
import app.dialog3.AutoReplyDialogFragment;
import xyz.fenvaria.messenger.R;

public final class AutoReplyMessageActionListener implements AutoReplyMessageAdapter.ItemActionListener {

    public final AutoReplySettingsActivity activity;

    public AutoReplyMessageActionListener(AutoReplySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddMessage() {
        Analytics.getInstance().logEvent("CLK_AddANewAutoReply", null);

        RecyclerView.Adapter<?> adapter = activity.getBinding().rvAutoReplySettingsMessage.getAdapter();
        // The list is capped at five messages, so with five or more rows only a warning toast
        // appears. If the adapter is not an AutoReplyMessageAdapter the cap is not checked and the
        // dialog opens.
        if (adapter instanceof AutoReplyMessageAdapter
            && ((AutoReplyMessageAdapter) adapter).getMessageCount() >= 5) {
            Toast.makeText(activity, R.string.warn_max_auto_reply_message_count, Toast.LENGTH_SHORT).show();
        } else {
            String autoReplyMessage = null;
            // Id -1 and a null message are what set this call apart from onEditItem, which passes
            // a stored id and its text.
            long autoReplyId = -1L;

            AutoReplyDialogFragment dialogFragment = new AutoReplyDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("auto_reply_id", autoReplyId);
            bundle.putString("auto_reply_message", autoReplyMessage);
            dialogFragment.setArguments(bundle);
            dialogFragment.showDialog(activity, "AddAutoReplyMessageDialogFragment");

            Analytics.getInstance().logEvent("ACT_ShowAddAutoReply", null);
        }
    }

    @Override
    public final void onSelectItem(AutoReplyMessageAdapter.AutoReplyItem item, int position) {
        RecyclerView.Adapter<?> adapter = activity.getBinding().rvAutoReplySettingsMessage.getAdapter();
        if (adapter instanceof AutoReplyMessageAdapter) {
            AutoReplyMessageAdapter replyMessageAdapter = (AutoReplyMessageAdapter) adapter;
            // The adapter is updated by position, but the stored id comes from the item, so both
            // must refer to the same row.
            replyMessageAdapter.selectItem(position);
            activity.getViewModel().updateSelectedAutoReplyMessageId(activity, item.autoReply.getId());
        }
        // Logged even when the adapter check fails and nothing was selected.
        Analytics.getInstance().logEvent("CLK_ChangeAutoReplyMessage", null);
    }

    @Override
    public final void onDeleteItem(AutoReplyMessageAdapter.AutoReplyItem item, int position) {
        // The row stays on screen until the task's onSuccess removes it by id.
        ThreadUtils.executeByIo(new AutoReplyDeleteTask(activity, item));
        Analytics.getInstance().logEvent("CLK_DeleteAutoReplyMessage", null);
    }

    @Override
    public final void onEditItem(AutoReplyMessageAdapter.AutoReplyItem item, int position) {
        long autoReplyId = item.autoReply.getId();
        String autoReplyMessage = item.autoReply.getResponse();

        AutoReplyDialogFragment dialogFragment = new AutoReplyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("auto_reply_id", autoReplyId);
        bundle.putString("auto_reply_message", autoReplyMessage);
        dialogFragment.setArguments(bundle);
        // The tag is the same as in onAddMessage, so either path opens the same fragment under one
        // tag.
        dialogFragment.showDialog(activity, "AddAutoReplyMessageDialogFragment");

        Analytics.getInstance().logEvent("ACT_ShowEditAutoReplyMessageContent", null);
        Analytics.getInstance().logEvent("CLK_EditAutoReplyMessageContent", null);
    }
}
