/*
 * Dispatches a dialog button press to one of two handlers, passing the dialog's EditText, two
 * bound objects, the dialog and the button identifier. Index 0 calls
 * ScheduledMessagesFragment.onEditTitleConfirmed, and any other index calls
 * MmsConfigurationSettingFragment.saveMmsPort. The two bound objects are cast to different types
 * in each case.
 */
package xyz.fenvaria.messenger.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationSettingFragment;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class AltEditTextDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final EditText text;
    public final Object first;
    public final Object second;

    public AltEditTextDialogClickListener(EditText editText, Object first, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = editText;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.caseIndex;
        EditText editText = this.text;
        // The constructor takes (text, first, second), and the handlers also receive first before
        // second; each is cast only inside the case that is chosen.
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (index) {
            case 0:
                ScheduledMessagesFragment.onEditTitleConfirmed(editText, (ScheduledMessage) firstArg, (ScheduledMessagesFragment) secondArg, dialogInterface, which);
                break;
            default:
                // Reached for every index other than 0, so first must be an
                // androidx.fragment.app.m_2 and second a ThinkListItemView, or the cast throws.
                MmsConfigurationSettingFragment.saveMmsPort(editText, (androidx.fragment.app.m_2) firstArg, (ThinkListItemView) secondArg, dialogInterface, which);
                break;
        }
    }
}
