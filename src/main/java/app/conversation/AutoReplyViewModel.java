/*
 * Backs the auto-reply screen: it lists the reply modes, reads and stores the chosen message id
 * for the current mode in Settings, and loads a mode's saved replies on an IO thread, publishing
 * them through LiveData. When a mode has no saved replies, three default messages from string
 * resources are first inserted into DataSource. The current mode string in Settings selects which
 * setting is read or written, so the getter and the updater must agree on the same three mode
 * names.
 */
package app.conversation;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.AutoReplyMode;
import com.welvelix.ui.adapter.AutoReplyMessageAdapter;
import com.welvelix.ui.adapter.AutoReplyModeAdapter;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.api.entity.AutoReplyBody;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;

public class AutoReplyViewModel extends ViewModel {

    /**
     * Holds the list from the latest load by queryAllAutoRepliesByType; it stays unset until the
     * first load finishes, so observers receive nothing before then.
     */
    private final MutableLiveData<List<AutoReplyMessageAdapter.AutoReplyItem>> mMessageItems =
            new MutableLiveData<>();


    public LiveData<List<AutoReplyMessageAdapter.AutoReplyItem>> getMessageItems() {
        return mMessageItems;
    }

    /**
     * Builds a fresh list on each call, with one item per AutoReplyMode constant in enum
     * declaration order.
     */
    public List<AutoReplyModeAdapter.AutoReplyModeItem> getModeItems() {
        List<AutoReplyModeAdapter.AutoReplyModeItem> modeItems = new ArrayList<>();
        for (AutoReplyMode mode : AutoReplyMode.values()) {
            modeItems.add(new AutoReplyModeAdapter.AutoReplyModeItem(mode));
        }
        return modeItems;
    }

    /**
     * Maps the current mode to its stored message id; any mode other than vacation, meeting or
     * driving yields -1, meaning no selection.
     */
    public long getSelectedAutoReplyMessageId() {
        String mode = Settings.INSTANCE.getCurrentAutoReplyModeType();
        switch (mode) {
            case "vacation":
                return Settings.INSTANCE.getAutoReplyModeVacationMessageId();
            case "meeting":
                return Settings.INSTANCE.getAutoReplyModeMeetingMessageId();
            case "driving":
                return Settings.INSTANCE.getAutoReplyModeDriveMessageId();
            default:
                return -1L;
        }
    }

    /**
     * Writes the id under the key for the current mode, the same settings that
     * getSelectedAutoReplyMessageId reads back; for any other mode nothing is stored.
     */
    public void updateSelectedAutoReplyMessageId(Context context, long messageId) {
        String mode = Settings.INSTANCE.getCurrentAutoReplyModeType();
        switch (mode) {
            case "vacation":
                Settings.INSTANCE.setValue(context, "auto_reply_mode_vacation_message_id", messageId, true);
                break;
            case "meeting":
                Settings.INSTANCE.setValue(context, "auto_reply_mode_meeting_message_id", messageId, true);
                break;
            case "driving":
                Settings.INSTANCE.setValue(context, "auto_reply_mode_drive_message_id", messageId, true);
                break;
        }
    }

    /**
     * Loads the replies off the main thread and posts them to mMessageItems; each call starts a
     * separate load, and whichever load finishes last sets the value.
     */
    public void queryAllAutoRepliesByType(Context context, String autoReplyType) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<AutoReplyMessageAdapter.AutoReplyItem>>() {

            @Override
            public List<AutoReplyMessageAdapter.AutoReplyItem> doInBackground() {
                List<AutoReplyMessageAdapter.AutoReplyItem> autoReplyMessageItems = new ArrayList<>();
                List<AutoReply> autoReplies = DataSource.INSTANCE.getAutoRepliesAsListByType(context, autoReplyType);
                for (AutoReply autoReply : autoReplies) {
                    autoReplyMessageItems.add(new AutoReplyMessageAdapter.AutoReplyItem(autoReply));
                }

                // Seed the default messages for this mode when none exist yet
                if (autoReplyMessageItems.isEmpty()) {
                    // Each known mode gets its three resource strings inserted in order 1 to 3; an
                    // unknown type seeds nothing, so an empty list is posted.
                    switch (autoReplyType) {
                        case "vacation":
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_vacation_message_1);
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_vacation_message_2);
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_vacation_message_3);
                            break;
                        case "meeting":
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_meeting_message_1);
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_meeting_message_2);
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_meeting_message_3);
                            break;
                        case "driving":
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_drive_message_1);
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_drive_message_2);
                            insertSystemAutoReplyMessage(context, autoReplyMessageItems, autoReplyType, R.string.auto_reply_mode_drive_message_3);
                            break;
                        default:
                            break;
                    }
                }

                return autoReplyMessageItems;
            }

            @Override
            public void onSuccess(List<AutoReplyMessageAdapter.AutoReplyItem> autoReplyMessageItems) {
                // setValue is allowed here because ThreadUtils delivers onSuccess on the main
                // thread.
                mMessageItems.setValue(autoReplyMessageItems);
            }
        });
    }

    /**
     * Builds the body from 0L, the mode, an empty string and the resource text. The reply is added
     * to the shown list only when the insert does not return -1, so a failed insert never appears.
     */
    private void insertSystemAutoReplyMessage(Context context, List<AutoReplyMessageAdapter.AutoReplyItem> messageItems, String replyType, int stringId) {
        AutoReply autoReply = new AutoReply(new AutoReplyBody(0L, replyType, "", context.getString(stringId)));
        long messageId = DataSource.INSTANCE.insertAutoReply(context, autoReply, false);
        if (messageId != -1) {
            messageItems.add(new AutoReplyMessageAdapter.AutoReplyItem(autoReply));
        }
    }
}
