/*
 * Wraps the views of the permission_request_exact_alarm layout in one object: a RelativeLayout
 * root and two TextViews held in final fields. Callers either inflate the layout through an
 * inflate overload, which always ends in bind, or hand an existing view to bind directly. bind
 * checks each required child in a fixed order and builds the object only when all are present.
 * Otherwise it throws a NullPointerException naming the resource of the first id that came back
 * null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PermissionRequestExactAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRequestPermission;

  @NonNull
  public final TextView tvRequestPermissionBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked both TextViews.
   */
  private PermissionRequestExactAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRequestPermission, @NonNull TextView tvRequestPermissionBtn) {
    this.rootView = rootView;
    this.tvRequestPermission = tvRequestPermission;
    this.tvRequestPermissionBtn = tvRequestPermissionBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRequestExactAlarmBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // The labeled block lets any failed check jump past the return to the throwing code below it.
    // A full success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.tv_request_permission;
      TextView tvRequestPermission = (TextView) b_2.Z(id, rootView);
      if (tvRequestPermission == null) {
        break missingId;
      }

      id = R.id.tv_request_permission_btn;
      TextView tvRequestPermissionBtn = (TextView) b_2.Z(id, rootView);
      if (tvRequestPermissionBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new PermissionRequestExactAlarmBinding((RelativeLayout) rootView, tvRequestPermission,
          tvRequestPermissionBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PermissionRequestExactAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequestExactAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted: parent only supplies layout
    // params here, and the view is added by hand below.
    View root = inflater.inflate(R.layout.permission_request_exact_alarm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the add, so a missing child still throws while the root is already inside
    // parent.
    return bind(root);
  }
}
