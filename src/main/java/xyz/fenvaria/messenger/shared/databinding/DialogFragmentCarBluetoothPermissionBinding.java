/*
 * Inflates and binds the car Bluetooth permission dialog layout, a RelativeLayout root with an
 * AppCompatImageView close control and three AppCompatTextViews for button, hint and title. The
 * inflate overloads inflate the layout detached, attach it only when asked, and call bind. bind
 * resolves the close view first, then button, hint and title, and returns a binding only after all
 * four are found. At the first missing child it throws a NullPointerException naming that child's
 * id resource.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentCarBluetoothPermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCarBluetoothPermissionClose;

  @NonNull
  public final AppCompatTextView tvCarBluetoothPermissionBtn;

  @NonNull
  public final AppCompatTextView tvCarBluetoothPermissionHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothPermissionTitle;

  private DialogFragmentCarBluetoothPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCarBluetoothPermissionClose,
      @NonNull AppCompatTextView tvCarBluetoothPermissionBtn,
      @NonNull AppCompatTextView tvCarBluetoothPermissionHint,
      @NonNull AppCompatTextView tvCarBluetoothPermissionTitle) {
    this.rootView = rootView;
    this.ivCarBluetoothPermissionClose = ivCarBluetoothPermissionClose;
    this.tvCarBluetoothPermissionBtn = tvCarBluetoothPermissionBtn;
    this.tvCarBluetoothPermissionHint = tvCarBluetoothPermissionHint;
    this.tvCarBluetoothPermissionTitle = tvCarBluetoothPermissionTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogFragmentCarBluetoothPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCarBluetoothPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, keeping bind's
    // RelativeLayout cast valid.
    View root = inflater.inflate(R.layout.dialog_fragment_car_bluetooth_permission, parent, false);
    // Manual attaching needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCarBluetoothPermissionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The close view is checked first; if it and the hint are both absent, only
      // iv_car_bluetooth_permission_close is reported because the block is left at the first null.
      id = R.id.iv_car_bluetooth_permission_close;
      AppCompatImageView ivCarBluetoothPermissionClose = b_2.Z(id, rootView);
      if (ivCarBluetoothPermissionClose == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_permission_btn;
      AppCompatTextView tvCarBluetoothPermissionBtn = b_2.Z(id, rootView);
      if (tvCarBluetoothPermissionBtn == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_permission_hint;
      AppCompatTextView tvCarBluetoothPermissionHint = b_2.Z(id, rootView);
      if (tvCarBluetoothPermissionHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_permission_title;
      AppCompatTextView tvCarBluetoothPermissionTitle = b_2.Z(id, rootView);
      if (tvCarBluetoothPermissionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; the three same-typed text
      // views must be passed in button, hint, title order.
      return new DialogFragmentCarBluetoothPermissionBinding((RelativeLayout) rootView,
          ivCarBluetoothPermissionClose, tvCarBluetoothPermissionBtn,
          tvCarBluetoothPermissionHint, tvCarBluetoothPermissionTitle);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
