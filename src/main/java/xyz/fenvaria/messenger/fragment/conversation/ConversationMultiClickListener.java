/*
 * Dialog click listener that forwards every click, dialog and button index unchanged, to
 * ConversationMultiHelper.onBlacklistCancelClick.
 */
package xyz.fenvaria.messenger.fragment.conversation;

import android.content.DialogInterface;

public final class ConversationMultiClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConversationMultiHelper.onBlacklistCancelClick(dialog, which);
    }
}
