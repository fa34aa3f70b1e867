/*
 * Runs one of seven single-receiver actions, chosen by an index set at construction, so one
 * Runnable class can be posted on behalf of unrelated components. Indexes 0 through 5 have
 * explicit cases, and any other value runs ToolbarService$onCreate$1.updateToolbarNotification.
 * The receiver is held as Object and cast only inside the chosen case, so the index and the
 * receiver type must agree, or run() throws ClassCastException.
 */
package xyz.fenvaria.messenger.fragment;

import xyz.fenvaria.messenger.fragment.camera.FotoapparatFragment;
import xyz.fenvaria.messenger.fragment.camera.FotoapparatFragmentAction;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.shared.emoji.view.EmojiPickerPopupDesign;
import xyz.fenvaria.messenger.shared.emoji.view.EmojiView;
import xyz.fenvaria.messenger.shared.service.ToolbarService;
import xyz.fenvaria.messenger.shared.service.ToolbarService$onCreate$1;

public final class FragmentActionRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    public FragmentActionRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.caseIndex;
        Object receiver = this.target;
        switch (index) {
            case 0:
                NewContactListFragment.notifyContactsChanged((NewContactListFragment) receiver);
                break;
            case 1:
                SelectConversationFragment.refreshConversations((SelectConversationFragment) receiver);
                break;
            case 2:
                FotoapparatFragmentAction.startCamera((FotoapparatFragment) receiver);
                break;
            case 3:
                // Example: new FragmentActionRunnable(listFragment, 3) requires listFragment to be
                // a CreateNewMessageListFragment.
                CreateNewMessageListFragment.updateRecipientList((CreateNewMessageListFragment) receiver);
                break;
            case 4:
                AttachmentInitializer.refreshAttachments((AttachmentInitializer) receiver);
                break;
            case 5:
                // Here the receiver is cast to EmojiView, while the called method lives on
                // EmojiPickerPopupDesign, so the receiver type and the declaring class differ.
                EmojiPickerPopupDesign.updatePopupLayout((EmojiView) receiver);
                break;
            default:
                // Any index outside 0 through 5 ends here, which requires the receiver to be a
                // ToolbarService.
                ToolbarService$onCreate$1.updateToolbarNotification((ToolbarService) receiver);
                break;
        }
    }
}
