/*
 * Runnable that pairs one target object with an integer code and, when run, passes the target to
 * one of eight static callbacks spread over contacts, conversations, swipes, attachments, sending,
 * settings, multi-select and a colour preference. The target is held only as Object, so whoever
 * builds the runnable must supply the runtime type that the chosen branch casts to; a mismatch
 * throws ClassCastException when run() executes, not at construction.
 */
package xyz.fenvaria.messenger.fragment;

import android.widget.ScrollView;

import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer$AttachmentSetupTask;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.utils.multi_select.MessageMultiSelectDelegate;
import xyz.fenvaria.messenger.utils.multi_select.MessageMultiSelectDelegate$actionMode$1;
import xyz.fenvaria.messenger.view.ColorPreference;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Codes 0 to 6 each name a fixed callback, and every other value, including negatives, reaches
     * the default branch.
     */
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        Object obj = this.target;
        // The action index selects which callback receives the target.
        switch (this.action) {
            case 0:
                NewContactListFragment.loadContacts((NewContactListFragment) obj);
                return;
            case 1:
                SelectConversationFragment.loadConversations((SelectConversationFragment) obj);
                return;
            case 2:
                ConversationSwipeHelper.resetSwipe((ConversationSwipeHelper) obj);
                return;
            case 3:
                AttachmentInitializer$AttachmentSetupTask.setUp((AttachmentInitializer) obj);
                return;
            case 4:
                SendMessageManager.runSendTask((SendMessageManager) obj);
                return;
            case 5:
                GlobalSettingFragment.refreshSettings((GlobalSettingFragment) obj);
                return;
            case 6:
                MessageMultiSelectDelegate$actionMode$1.clearSelection((MessageMultiSelectDelegate) obj);
                return;
            // The default expects a ScrollView target, so an unexpected code paired with a screen
            // object throws on the cast.
            default:
                ColorPreference.scrollToSelection((ScrollView) obj);
                return;
        }
    }

    /**
     * Target comes before the code; for example new MultiTaskRunnable(fragment, 1) later calls
     * SelectConversationFragment.loadConversations with that fragment.
     */
    public MultiTaskRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
