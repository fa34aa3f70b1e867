package app.activitycheck;

import android.app.Activity;

import androidx.core.view.l_2;

import com.smaato.sdk.core.util.fi.Supplier;

/**
 * A {@link Supplier} that checks whether the {@link Activity} is a child and whether its parent passes the check.
 */
public final class ActivityParentSupplier implements Supplier<Boolean> {
  public final Activity activity;

  public ActivityParentSupplier(final Activity activity) {
    this.activity = activity;
  }

  @Override
  public Boolean get() {
    final l_2 activityPredicate = new l_2(10);
    // The check passes only for a child activity, and then only if the predicate accepts its
    // parent; a non-child returns false without calling it.
    return activity.isChild() && (Boolean) activityPredicate.apply(activity.getParent());
  }
}
