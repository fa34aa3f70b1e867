/*
 * Holds typed references to the root and five child views of the
 * dialog_fragment_car_bluetooth_floating_window_permission layout: two image views and three text
 * views. bind looks up the five ids in order through b_2.Z and returns a holder only when every
 * result is non-null. The first null ends the search and becomes a NullPointerException that names
 * that id. The inflate overloads inflate the layout unattached, attach it to the parent only on
 * request, and then run the same bind checks, so a layout missing any of these ids fails when the
 * holder is created rather than on first use.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

/**
 * Every field is final and set once in the private constructor, so a holder never changes which
 * views it points to.
 */
public final class DialogFragmentCarBluetoothFloatingWindowPermissionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCarBluetoothFloatingWindowPermissionBg;

  @NonNull
  public final AppCompatImageView ivCarBluetoothFloatingWindowPermissionClose;

  @NonNull
  public final AppCompatTextView tvCarBluetoothFloatingWindowPermissionMsg;

  @NonNull
  public final AppCompatTextView tvCarBluetoothFloatingWindowPermissionSet;

  @NonNull
  public final AppCompatTextView tvCarBluetoothFloatingWindowPermissionTitle;

  private DialogFragmentCarBluetoothFloatingWindowPermissionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCarBluetoothFloatingWindowPermissionBg,
      @NonNull AppCompatImageView ivCarBluetoothFloatingWindowPermissionClose,
      @NonNull AppCompatTextView tvCarBluetoothFloatingWindowPermissionMsg,
      @NonNull AppCompatTextView tvCarBluetoothFloatingWindowPermissionSet,
      @NonNull AppCompatTextView tvCarBluetoothFloatingWindowPermissionTitle) {
    this.rootView = rootView;
    this.ivCarBluetoothFloatingWindowPermissionBg = ivCarBluetoothFloatingWindowPermissionBg;
    this.ivCarBluetoothFloatingWindowPermissionClose = ivCarBluetoothFloatingWindowPermissionClose;
    this.tvCarBluetoothFloatingWindowPermissionMsg = tvCarBluetoothFloatingWindowPermissionMsg;
    this.tvCarBluetoothFloatingWindowPermissionSet = tvCarBluetoothFloatingWindowPermissionSet;
    this.tvCarBluetoothFloatingWindowPermissionTitle = tvCarBluetoothFloatingWindowPermissionTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same root object as getRootView, seen as a plain View.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCarBluetoothFloatingWindowPermissionBinding bind(@NonNull View view) {
    int id;
    // Order matters for errors: if both the bg and the title views are missing, the exception
    // names the bg id because it is tried first.
    missingId: {
      id = R.id.iv_car_bluetooth_floating_window_permission_bg;
      // The cast assumes the view under this id is an AppCompatImageView. A view of another type
      // throws ClassCastException, not the missing-id error.
      AppCompatImageView ivCarBluetoothFloatingWindowPermissionBg = (AppCompatImageView) b_2.Z(id, view);
      if (ivCarBluetoothFloatingWindowPermissionBg == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_floating_window_permission_close;
      AppCompatImageView ivCarBluetoothFloatingWindowPermissionClose = (AppCompatImageView) b_2.Z(id, view);
      if (ivCarBluetoothFloatingWindowPermissionClose == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_floating_window_permission_msg;
      AppCompatTextView tvCarBluetoothFloatingWindowPermissionMsg = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothFloatingWindowPermissionMsg == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_floating_window_permission_set;
      AppCompatTextView tvCarBluetoothFloatingWindowPermissionSet = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothFloatingWindowPermissionSet == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_floating_window_permission_title;
      AppCompatTextView tvCarBluetoothFloatingWindowPermissionTitle = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothFloatingWindowPermissionTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must have that type.
      return new DialogFragmentCarBluetoothFloatingWindowPermissionBinding(
          (ConstraintLayout) view, ivCarBluetoothFloatingWindowPermissionBg,
          ivCarBluetoothFloatingWindowPermissionClose, tvCarBluetoothFloatingWindowPermissionMsg,
          tvCarBluetoothFloatingWindowPermissionSet, tvCarBluetoothFloatingWindowPermissionTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentCarBluetoothFloatingWindowPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCarBluetoothFloatingWindowPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the root is added to it after
    // inflating.
    View root = inflater.inflate(R.layout.dialog_fragment_car_bluetooth_floating_window_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
