/*
 * Routes a dialog click to one of three static handlers, each of which also receives two objects
 * captured when the listener was built. The integer kind decides both which handler runs and how
 * those two objects are cast, so callers must supply them in the matching types.
 */
package xyz.fenvaria.messenger.activity.main;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import functions.TextCallback;

import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationSettingFragment;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.view.TemplateManagerView;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MainDialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.extra;
        Object obj2 = this.target;
        // Kind 0 expects a delegate as target and a Conversation as extra. Kind 1 expects an
        // EditText and a FragmentActivity, and any other kind an EditText and a TextCallback. A
        // wrong pairing fails with ClassCastException only when the button is clicked.
        switch (i2) {
            case 0:
                MainNavigationMessageListActionDelegate.onConversationDialogClick((MainNavigationMessageListActionDelegate) obj2, (Conversation) obj, dialogInterface, i);
                return;
            case 1:
                MmsConfigurationSettingFragment.saveUserAgentProfileUrl((EditText) obj2, (FragmentActivity) obj, dialogInterface, i);
                return;
            default:
                TemplateManagerView.onTemplateDialogClick((EditText) obj2, (TextCallback) obj, dialogInterface, i);
                return;
        }
    }
}
