/*
 * Wraps the activity_container layout, whose root is itself the FragmentContainerView, so bind
 * makes no id lookups and stores the same view as both the root and fcvContainer. inflate creates
 * the layout, optionally adds it to a parent, and passes the root to bind.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityContainerBinding {
  /**
   * The root view of this binding.
   */
  private final FragmentContainerView rootView;

  /**
   * View: fcv_container
   */
  public final FragmentContainerView fcvContainer;

  private ActivityContainerBinding(FragmentContainerView rootView,
      FragmentContainerView fcvContainer) {
    this.rootView = rootView;
    this.fcvContainer = fcvContainer;
  }

  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ActivityContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; inflation itself never attaches, so the
   * binding always wraps the layout root.
   */
  public static ActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContainerBinding bind(View rootView) {
    // No lookup runs here that could reject a null root; without this check, the casts would
    // accept null and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as fcvContainer with no id lookup; a root of another class throws
    // ClassCastException here.
    FragmentContainerView fcvContainer = (FragmentContainerView) rootView;

    return new ActivityContainerBinding((FragmentContainerView) rootView, fcvContainer);
  }
}
