/*
 * Routes a view click to one of eight static handlers, chosen by the index set at construction,
 * casting the stored receiver to the type each case expects. The receivers differ by case: mostly
 * fragment or dialog types, a Context in case 2 and an EditText in case 4. Indexes 0 through 6
 * have explicit cases, and any other value goes to BannerAdHelper.onRemoveAdsClick with the
 * receiver cast to androidx.fragment.app.m_2. A receiver of the wrong type throws
 * ClassCastException only when the click occurs.
 */
package xyz.fenvaria.messenger.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import xyz.fenvaria.messenger.fragment.bottom_sheet.EditScheduledMessageFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;
import xyz.fenvaria.messenger.fragment.folderManager.CreateFolderNameDialog;
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.GroupPhoneNumberAddDialogFragment;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

public final class SelectionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public SelectionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        Object receiver = this.target;
        switch (index) {
            case 0:
                SelectConversationFragment.onNavigationClick((SelectConversationFragment) receiver, view);
                break;
            case 1:
                EditScheduledMessageFragment.onDeleteClick((EditScheduledMessageFragment) receiver, view);
                break;
            case 2:
                // Any Context works as the receiver here; no specific fragment type is required.
                ConversationListFragment.onHeaderClick((Context) receiver, view);
                break;
            case 3:
                ConversationSwipeHelper.onUndoClick((ConversationSwipeHelper) receiver, view);
                break;
            case 4:
                // The receiver is the EditText that the handler acts on, not the dialog that owns
                // it.
                CreateFolderNameDialog.onClearTextClick((EditText) receiver, view);
                break;
            case 5:
                CreateNewMessageListFragment.onBackClick((CreateNewMessageListFragment) receiver, view);
                break;
            case 6:
                GroupPhoneNumberAddDialogFragment.onAddClick((GroupPhoneNumberAddDialogFragment) receiver, view);
                break;
            // Reached for 7 and for any unlisted index, including negatives.
            default:
                BannerAdHelper.onRemoveAdsClick((androidx.fragment.app.m_2) receiver, view);
                break;
        }
    }
}
