/*
 * Dispatches a dialog button press to one of two handlers, passing the dialog's EditText, the two
 * bound objects, the dialog and the button identifier. Index 0 calls
 * ScheduledMessagesFragment.onEditMessageConfirmed, casting first to ScheduledMessage and second
 * to ScheduledMessagesFragment. Any other index calls MmsConfigurationSettingFragment.saveMmsProxy
 * with first as androidx.fragment.app.m_2 and second as ThinkListItemView. It has the same shape
 * as AltEditTextDialogClickListener and differs only in these two target methods.
 */
package xyz.fenvaria.messenger.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationSettingFragment;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class EditTextDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final EditText text;
    public final Object first;
    public final Object second;

    public EditTextDialogClickListener(EditText editText, Object first, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = editText;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.caseIndex;
        EditText editText = this.text;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (index) {
            case 0:
                ScheduledMessagesFragment.onEditMessageConfirmed(editText, (ScheduledMessage) firstArg, (ScheduledMessagesFragment) secondArg, dialogInterface, which);
                break;
            default:
                // Reached for every index except 0, so the bound objects must have the types cast
                // here.
                MmsConfigurationSettingFragment.saveMmsProxy(editText, (androidx.fragment.app.m_2) firstArg, (ThinkListItemView) secondArg, dialogInterface, which);
                break;
        }
    }
}
