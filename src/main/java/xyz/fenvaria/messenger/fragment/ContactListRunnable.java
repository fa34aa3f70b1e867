/*
 * Runs one of two ContactListFragment actions on the stored fragment when run() is called. Index 0
 * calls runMarkCheckedAsPrivate, and any other value calls showBlacklistToast.
 */
package xyz.fenvaria.messenger.fragment;

public final class ContactListRunnable implements Runnable {
    public final int caseIndex;
    /**
     * Strongly referenced, so a queued instance keeps the fragment reachable until the runnable
     * itself is dropped.
     */
    public final ContactListFragment fragment;

    public ContactListRunnable(ContactListFragment contactListFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = contactListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.caseIndex;
        ContactListFragment contactListFragment = this.fragment;
        switch (index) {
            case 0:
                ContactListFragment.runMarkCheckedAsPrivate(contactListFragment);
                break;
            default:
                ContactListFragment.showBlacklistToast(contactListFragment);
                break;
        }
    }
}
