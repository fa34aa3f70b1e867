/*
 * Supplies true only when the held activity is a child and an m_2 built with 10 accepts its
 * parent; otherwise m_2 is never consulted.
 */
package app.activitycheck;

import android.app.Activity;

import androidx.core.view.m_2;

import com.smaato.sdk.core.util.fi.Supplier;

public final class ActivityParentCheckSupplier implements Supplier<Boolean> {
  public final Activity activity;

  public ActivityParentCheckSupplier(final Activity activity) {
    this.activity = activity;
  }

  @Override
  public Boolean get() {
    final m_2 activityPredicate = new m_2(10);

    return activity.isChild() && (Boolean) activityPredicate.apply(activity.getParent());
  }
}
