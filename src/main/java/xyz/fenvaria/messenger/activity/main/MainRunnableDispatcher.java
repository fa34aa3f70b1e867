/*
 * A single Runnable type that carries one target object and an integer kind. When run() is called,
 * it casts the target and calls the static method for that kind, and the thirteen branches reach
 * unrelated activities, fragments, views and view models. Callers pair each kind with the matching
 * target type when they construct it, then post or schedule it like any Runnable. Instances share
 * no state.
 */
package xyz.fenvaria.messenger.activity.main;

import functions.PendingAction;

import xyz.fenvaria.messenger.activity.notification.MarshmallowReplyActivity;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.feature.digitalmedia.gif.BaseGifSearchViewModel$requestSearchGifInternal$1;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.SearchFragment;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer$AttachTask;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;
import xyz.fenvaria.messenger.shared.view.HexColorPicker;
import xyz.fenvaria.messenger.shared.view.HexColorPicker$onCreate$1;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public final class MainRunnableDispatcher implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match the kind. For example, kind 5 needs a ContactListFragment and
     * kind 4 a PendingAction. A mismatch throws ClassCastException only when run() executes, not
     * at construction.
     */
    public final Object target;

    public MainRunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 to 11 each have their own branch. Twelve and any other value, including
        // negatives, fall to the default, which calls restoreHandleAlpha on a
        // ConversationFastScroller.
        switch (i) {
            case 0:
                MainNavigationController.runDeferred((MainNavigationController) obj);
                return;
            case 1:
                MainNavigationConversationListActionDelegate.runDeferred((MainNavigationConversationListActionDelegate) obj);
                return;
            case 2:
                MarshmallowReplyActivity.runDeferred((MarshmallowReplyActivity) obj);
                return;
            case 3:
                MessageViewHolder.runDeferred((MessageViewHolder) obj);
                return;
            case 4:
                // This branch is the only one here whose target is a PendingAction rather than an
                // instance of the class that owns the method.
                BaseGifSearchViewModel$requestSearchGifInternal$1.runCallback((PendingAction) obj);
                return;
            case 5:
                ContactListFragment.runBlockCheckedConversations((ContactListFragment) obj);
                return;
            case 6:
                SearchFragment.runSearchQueries((SearchFragment) obj);
                return;
            case 7:
                CreateNewMessageListFragment.runDeferred((CreateNewMessageListFragment) obj);
                return;
            case 8:
                MessageListFragment.runDeferred((MessageListFragment) obj);
                return;
            case 9:
                AttachmentInitializer$AttachTask.run((AttachmentInitializer) obj);
                return;
            case 10:
                DrawerItemHelper.runDeferred((DrawerItemHelper) obj);
                return;
            case 11:
                HexColorPicker$onCreate$1.run((HexColorPicker) obj);
                return;
            default:
                ConversationFastScroller.restoreHandleAlpha((ConversationFastScroller) obj);
                return;
        }
    }
}
