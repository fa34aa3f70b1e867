/*
 * Turns a dialog button click into one of four static handlers, chosen by a mode number fixed at
 * construction. Two stored objects go with it, and their types depend on the mode. The dialog and
 * the clicked button index are passed through unchanged, so each handler can tell which button was
 * pressed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Ua;
import com.welvelix.ui.activity.MarkUnreadMessageActivity;
import com.welvelix.ui.activity.ConversationInfoDialog.ConversationInfoDialogCoroutine;

import xyz.fenvaria.messenger.activity.BackupDataActivity;
import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.shared.data.BackupFile;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class DialogClickForwarder implements DialogInterface.OnClickListener {
    // Selects which handler receives the click.
    public final int mode;
    public final Object first;
    /**
     * For mode 0 this is the String passed to Ua.a, and for modes 1 and 2 the Conversation or
     * BackupFile. For any other mode it is the MainNavigationMessageListActionDelegate.
     */
    public final Object second;

    public DialogClickForwarder(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                Ua.a((GeolocationPermissions.Callback) first, (String) second, dialogInterface, which);
                return;
            case 1:
                ConversationInfoDialogCoroutine.openMessageList((MarkUnreadMessageActivity) first, (Conversation) second, dialogInterface, which);
                return;
            case 2:
                BackupDataActivity.onRestoreConfirmed((BackupDataActivity) first, (BackupFile) second, dialogInterface, which);
                return;
            // Any mode above 2 lands here. The stored objects are in reverse order compared with
            // cases 1 and 2: the conversation is first and the delegate second.
            default:
                Conversation conversation = (Conversation) first;
                MainNavigationMessageListActionDelegate.onConversationDialogClick((MainNavigationMessageListActionDelegate) second, conversation, dialogInterface, which);
                return;
        }
    }
}
