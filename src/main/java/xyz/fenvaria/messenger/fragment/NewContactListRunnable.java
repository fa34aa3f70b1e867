/*
 * Runs one of two NewContactListFragment actions on the stored fragment when executed: index 0
 * calls reloadContacts, and any other value calls refreshContactList.
 */
package xyz.fenvaria.messenger.fragment;

public final class NewContactListRunnable implements Runnable {
    public final int caseIndex;
    /**
     * Strongly referenced, so a queued instance keeps the fragment reachable until the runnable is
     * discarded.
     */
    public final NewContactListFragment fragment;

    public NewContactListRunnable(NewContactListFragment newContactListFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = newContactListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.caseIndex;
        NewContactListFragment newContactListFragment = this.fragment;
        switch (index) {
            case 0:
                NewContactListFragment.reloadContacts(newContactListFragment);
                break;
            default:
                NewContactListFragment.refreshContactList(newContactListFragment);
                break;
        }
    }
}
