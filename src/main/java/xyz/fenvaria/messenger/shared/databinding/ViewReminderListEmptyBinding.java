/*
 * Binds the view_reminder_list_empty layout: a RelativeLayout root and one LinearLayout child. The
 * inflate overloads inflate the resource and call bind. bind checks the single result of b_2.Z for
 * null, then builds the instance or throws with the id's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewReminderListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llReminderEmptySet;

  private ViewReminderListEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llReminderEmptySet) {
    this.rootView = rootView;
    this.llReminderEmptySet = llReminderEmptySet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReminderListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReminderListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reminder_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReminderListEmptyBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the code after it can read the id even though there is
    // only one lookup.
    int id;
    missingId: {
      id = R.id.ll_reminder_empty_set;
      LinearLayout llReminderEmptySet = b_2.Z(id, rootView);
      if (llReminderEmptySet == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ViewReminderListEmptyBinding((RelativeLayout) rootView, llReminderEmptySet);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
