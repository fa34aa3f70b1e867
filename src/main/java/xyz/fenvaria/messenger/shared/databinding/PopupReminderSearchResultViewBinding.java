/*
 * Wraps the popup_reminder_search_result_view layout: a LinearLayout root holding one
 * RecyclerView, both in final fields. The inflate overloads create the view tree and pass its root
 * to bind, while bind alone accepts an existing tree. bind returns a binding only when the
 * RecyclerView lookup gives a non-null result. Otherwise it throws a NullPointerException naming
 * rv_reminder_search.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PopupReminderSearchResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReminderSearch;

  /**
   * Private, so a binding exists only after bind has found the RecyclerView.
   */
  private PopupReminderSearchResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvReminderSearch) {
    this.rootView = rootView;
    this.rvReminderSearch = rvReminderSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReminderSearchResultViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // With only one check, a failure here always reports rv_reminder_search. Success returns
    // inside the block, so the throw after it is reached only on a break.
    missingId: {
      id = R.id.rv_reminder_search;
      RecyclerView rvReminderSearch = (RecyclerView) b_2.Z(id, rootView);
      if (rvReminderSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopupReminderSearchResultViewBinding((LinearLayout) rootView, rvReminderSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupReminderSearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReminderSearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params; attaching, if asked for,
    // happens below.
    View root = inflater.inflate(R.layout.popup_reminder_search_result_view, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
