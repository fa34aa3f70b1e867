/*
 * Runs one of four actions that each take two bound objects, chosen by the index set at
 * construction. Each case casts first and second to its own pair of types: 0 uses a
 * RecipientEditTextView and a ScheduledMessagesFragment, 1 a SearchFragment and a CharSequence,
 * and 2 a ConversationRecyclerViewManager and a List. Any other index uses a ProgressDialog and a
 * MyAccountFragment. A wrong pair throws ClassCastException when run() is called.
 */
package xyz.fenvaria.messenger.fragment;

import android.app.ProgressDialog;

import com.android.ex.chips.RecipientEditTextView;

import java.util.List;

import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

public final class MultiArgRunnable implements Runnable {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    /**
     * caseIndex comes first here, unlike the single-receiver classes, where it comes last.
     */
    public MultiArgRunnable(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.caseIndex;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (index) {
            case 0:
                ScheduledMessagesFragment.requestRecipientFocus((RecipientEditTextView) firstArg, (ScheduledMessagesFragment) secondArg);
                break;
            case 1:
                SearchFragment$initSearchView$1.searchAndShowList((SearchFragment) firstArg, (CharSequence) secondArg);
                break;
            case 2:
                // The raw List cast does not check element types; a wrong element type fails only
                // when the handler reads the elements.
                ConversationRecyclerViewManager.dispatchLoadConversationsResult((ConversationRecyclerViewManager) firstArg, (List) secondArg);
                break;
            default:
                MyAccountFragment.dismissProgress((ProgressDialog) firstArg, (MyAccountFragment) secondArg);
                break;
        }
    }
}
