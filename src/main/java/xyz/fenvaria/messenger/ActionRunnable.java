/*
 * A Runnable that stores a target object, a long and an action type, and on run passes the long
 * and the cast target to one of three static methods chosen by that type.
 */
package xyz.fenvaria.messenger;

import android.content.Context;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate$a;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.shared.service.FirebaseHandlerService;

public final class ActionRunnable implements Runnable {

    public final long argument;
    public final int actionType;

    public final Object target;

    /**
     * Fixes the action type at 0, so run casts target to on.a_2.
     */
    public ActionRunnable(long argument, ActionPayload target) {
        this.actionType = 0;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        final int i = actionType;
        final long j = argument;
        final Object obj = target;
        // Type 1 needs a ConversationListFragment, and any other value falls to the default
        // branch, which needs a Context; a mismatched target fails with ClassCastException only
        // when run.
        switch (i) {
            case 0:
                MessengerApplication.sleepThenUpdate(j, (on.a_2) obj);
                break;
            case 1:
                MainNavigationMessageListActionDelegate$a.a((ConversationListFragment) obj, j);
                break;
            default:
                FirebaseHandlerService.Companion.a((Context) obj, j);
                break;
        }
    }

    public ActionRunnable(Object target, long argument, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }
}
