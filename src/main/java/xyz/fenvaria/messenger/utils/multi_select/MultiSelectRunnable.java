/*
 * Pairs a target object with a case id so that one Runnable type can start either of two static
 * routines, casting the target to match the case.
 */
package xyz.fenvaria.messenger.utils.multi_select;

import android.content.Context;

import xyz.fenvaria.messenger.shared.receiver.SmsReceivedNonDefaultReceiver;

public final class MultiSelectRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public MultiSelectRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        Object obj = this.target;
        // Every id other than 0 falls to the default branch, which needs a Context target.
        switch (i) {
            case 0:
                ConversationsMultiSelectDelegate$actionMode$1.runDelegateTask((ConversationsMultiSelectDelegate) obj);
                return;
            default:
                SmsReceivedNonDefaultReceiver.runWithContext((Context) obj);
                return;
        }
    }
}
