/*
 * Subclasses the shared rating dialog to supply the app name and to act on the chosen star count.
 * It writes the outcome to the "main" preferences.
 */
package rate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.RatingDialogFragment;

import xyz.fenvaria.messenger.R;

/**
 * The hub's star rating. Five stars opens the store page and stops the asking
 * (rate_never_show); fewer stars records the launch count of this negative answer, from which the
 * hub waits five launches before asking again.
 */
public class RateStarsDialogFragment extends RatingDialogFragment {

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void onRatingSelected(int stars) {
        // The activity is read before dismissing, and the dialog is dismissed even when the
        // activity is null.
        FragmentActivity activity = getActivity();
        dismissSafely(activity);
        if (activity == null) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Any count of five or more counts as top-rated.
        if (stars >= 5) {
            edit.putBoolean("rate_never_show", true);
            edit.apply();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } else {
            // Copies the current launch_times (0 if unset) so a later check can compare it with
            // the launch count. For example, a low rating given at launch 12 stores 12.
            edit.putInt("open_count_when_negative_choice_of_rate", sharedPreferences.getInt("launch_times", 0));
            edit.apply();
        }
    }
}
