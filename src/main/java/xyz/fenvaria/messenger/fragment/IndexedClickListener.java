/*
 * Forwards a click to one of two static handlers that need only the clicked view, so no receiver
 * is stored. Index 0 goes to BlacklistConversationFragment.onAddBlacklistClick, and any other
 * index goes to FolderManagerFragment.onFolderClick.
 */
package xyz.fenvaria.messenger.fragment;

import android.view.View;

import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;

public final class IndexedClickListener implements View.OnClickListener {
    public final int caseIndex;

    public IndexedClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                BlacklistConversationFragment.onAddBlacklistClick(view);
                break;
            default:
                FolderManagerFragment.onFolderClick(view);
                break;
        }
    }
}
