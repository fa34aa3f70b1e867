/*
 * One callback class serves several activity-result registrations. The address chosen at
 * construction selects the branch, and owner is cast to that branch's activity type, so address
 * and owner must be paired correctly.
 */
package callbacks;

import android.accounts.AccountManager;
import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Shared activity-result callback: [address] picks the handler, [owner] is the object it acts on.
 */
public final class ActivityResultRouter implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int address;

    public ActivityResultRouter(Object owner, int address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any address other than 9 falls through, and the result is dropped.
        if (address == 9) {
            // The account chooser of the feedback form: the picked account fills the contact field.
            FeedbackActivity activity = (FeedbackActivity) owner;
            // A cancelled pick or missing data is rejected through the presenter; an OK result
            // without an account name extra changes nothing and rejects nothing.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String accountName = result.getData().getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (accountName != null) {
                    activity.contactEditText.setText(accountName);
                }
            } else {
                activity.getPresenter().rejectAccountChoice();
            }
        }
    }
}
