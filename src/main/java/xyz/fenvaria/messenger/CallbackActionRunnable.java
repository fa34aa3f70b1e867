/*
 * A Runnable that stores a ComponentCallbacks target, a long and an action type, and on run passes
 * the long and the cast target to one of two static methods.
 */
package xyz.fenvaria.messenger;

import android.content.ComponentCallbacks;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;

public final class CallbackActionRunnable implements Runnable {

    public final long argument;
    public final int actionType;

    public final ComponentCallbacks target;

    public CallbackActionRunnable(ComponentCallbacks callbacks, long argument, int actionType) {
        this.actionType = actionType;
        this.target = callbacks;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int i = actionType;
        final long j = argument;
        final ComponentCallbacks obj = target;
        // Type 0 needs a MessengerApplication target; every other value takes the default branch
        // and needs a ConversationListFragment, and a mismatched target fails with
        // ClassCastException only when run.
        switch (i) {
            case 0:
                MessengerApplication.insertConversationRetry((MessengerApplication) obj, j);
                break;
            default:
                MainNavigationMessageListActionDelegate.d((ConversationListFragment) obj, j);
                break;
        }
    }

}
