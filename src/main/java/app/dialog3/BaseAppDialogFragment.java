/*
 * Base dialog fragment whose show and dismiss helpers do nothing when the activity is null,
 * finishing or destroyed.
 */
package app.dialog3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public class BaseAppDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends ThinkDialogFragment.ActivityDialogFragment<HOST_ACTIVITY> {
	public void dismissDialog(@Nullable FragmentActivity activity) {
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && this.isAdded()) {
			this.dismissSafely(activity);
		}

	}

	public void showDialog(@Nullable FragmentActivity activity, @NonNull String tag) {
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
			// An existing fragment under the same tag blocks a second copy from being shown.
			if (fragment != null) {
				return;
			}

			// A fragment that is already added, or one whose state is already saved, also stops
			// the show.
			if (!this.isAdded() && !this.isStateSaved()) {
				this.showSafely(activity, tag);
			}
		}

	}
}
