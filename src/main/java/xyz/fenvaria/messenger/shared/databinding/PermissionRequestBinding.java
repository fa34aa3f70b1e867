/*
 * Gives typed access to the permission_request layout: a single Button under permission_needed and
 * the root LinearLayout. inflate builds the tree and passes it to bind, which throws with the id's
 * resource name if that button is absent.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class PermissionRequestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button permissionNeeded;

  private PermissionRequestBinding(LinearLayout rootView,
      Button permissionNeeded) {
    this.rootView = rootView;
    this.permissionNeeded = permissionNeeded;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionRequestBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.permission_needed;
      // A view under this id whose class is not Button throws ClassCastException here, not the
      // missing-view error.
      Button permissionNeeded = (Button) DpConverter.findChildViewById(id, rootView);
      if (permissionNeeded == null) {
        break missingId;
      }

      return new PermissionRequestBinding((LinearLayout) rootView, permissionNeeded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
