/*
 * View click listener that binds one target object to an integer code and, on each click, passes
 * the target and the clicked View to one of eight static handlers. The class serves views on
 * attachment, message, send, emoji, dialog and location screens, so the code chosen at
 * construction must match the target's runtime type. The cast runs only at click time, so a
 * mismatch surfaces as ClassCastException when the view is tapped.
 */
package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;

import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.emoji.view.EmojiPickerPopupBidirectionalDesign;
import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSEnableDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.GroupPhoneNumberEditCompatDialogFragment;
import xyz.fenvaria.messenger.view.AttachLocationView;

public final class AttachOptionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 map to named handlers; every other value reaches the default branch.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // The action index selects which click handler receives the target.
        switch (this.action) {
            case 0:
                EditScheduledMessageFragment.onActionClick((EditScheduledMessageFragment) obj, view);
                return;
            case 1:
                AttachmentInitializer.onAttachOptionClick((AttachmentInitializer) obj, view);
                return;
            case 2:
                ViewInitializerNonDeferred.onViewClick((ViewInitializerNonDeferred) obj, view);
                return;
            case 3:
                SendMessageManager.onSendButtonClick((SendMessageManager) obj, view);
                return;
            case 4:
                EmojiPickerPopupBidirectionalDesign.onEmojiButtonClick((EmojiPickerPopupBidirectionalDesign) obj, view);
                return;
            case 5:
                HDMMSEnableDialogFragment.onEnableClick((HDMMSEnableDialogFragment) obj, view);
                return;
            case 6:
                GroupPhoneNumberEditCompatDialogFragment.onEditClick((GroupPhoneNumberEditCompatDialogFragment) obj, view);
                return;
            // The default expects an AttachLocationView, and codes such as 7 or -1 both end up
            // here.
            default:
                AttachLocationView.onLocationClick((AttachLocationView) obj, view);
                return;
        }
    }

    public AttachOptionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
