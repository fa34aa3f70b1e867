/*
 * Click listener that finishes the PrivacyPolicyActivity given to its constructor, closing that
 * screen and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyCloseListener implements View.OnClickListener {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
