/*
 * Runnable that carries a target, an argument and an integer code, and when run passes both
 * objects to one of four static callbacks. Both are stored as Object, so each code fixes the types
 * they must have; for example, code 1 needs a ConversationRecyclerViewManager target and a Folder
 * argument.
 */
package xyz.fenvaria.messenger.fragment;

import android.content.Context;

import java.util.ArrayList;

import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;
import xyz.fenvaria.messenger.presenter.VerifySecurityQuestionPresenter;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;

public final class SwitchingRunnable implements Runnable {
    public final int action;
    public final Object target;
    /**
     * The argument is only cast, and casting null succeeds, so a null argument reaches the
     * callback unchanged.
     */
    public final Object argument;

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // The action index selects which callback receives the target and argument.
        switch (this.action) {
            case 0:
                InviteFriendsFragment.onContactsLoaded((InviteFriendsFragment) target, (ArrayList) argument);
                return;
            case 1:
                ConversationRecyclerViewManager.showFolder((ConversationRecyclerViewManager) target, (Folder) argument);
                return;
            case 2:
                VerifySecurityQuestionPresenter.showSecurityQuestion((VerifySecurityQuestionPresenter) target, (SecurityQuestionInfo) argument);
                return;
            // Codes other than 0, 1 and 2 all land here, which needs a Context target and a
            // Conversation argument.
            default:
                DataSource.onConversationUpdated((Context) target, (Conversation) argument);
                return;
        }
    }

    /**
     * The code comes first here, whereas the other dispatchers in this package take the target
     * first and then the code.
     */
    public SwitchingRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
}
