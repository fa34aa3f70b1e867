/*
 * Click listener that asks the activity's presenter to save the apps currently held in the
 * activity's appCache field.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddSaveListener implements View.OnClickListener {

    public final AppAddActivity activity;

    public AppAddSaveListener(AppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getPresenter().saveApps(activity.appCache);
    }
}
