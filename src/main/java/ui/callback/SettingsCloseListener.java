/*
 * Click listener that finishes the SettingsActivity given to its constructor, closing that screen
 * and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.SettingsActivity;

public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
