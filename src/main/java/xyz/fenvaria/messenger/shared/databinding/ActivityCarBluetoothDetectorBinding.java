/*
 * Gives typed access to the five views of activity_car_bluetooth_detector under a ConstraintLayout
 * root. inflate produces the tree and passes its root to bind. bind checks the ids in order and
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityCarBluetoothDetectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCarBluetoothDetectorClose;

  @NonNull
  public final AppCompatImageView ivCarBluetoothDetectorPlaceholder;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDetectorAdd;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDetectorHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDetectorName;

  /**
   * Private, so a binding exists only after bind has confirmed all five views are present.
   */
  private ActivityCarBluetoothDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCarBluetoothDetectorClose,
      @NonNull AppCompatImageView ivCarBluetoothDetectorPlaceholder,
      @NonNull AppCompatTextView tvCarBluetoothDetectorAdd,
      @NonNull AppCompatTextView tvCarBluetoothDetectorHint,
      @NonNull AppCompatTextView tvCarBluetoothDetectorName) {
    this.rootView = rootView;
    this.ivCarBluetoothDetectorClose = ivCarBluetoothDetectorClose;
    this.ivCarBluetoothDetectorPlaceholder = ivCarBluetoothDetectorPlaceholder;
    this.tvCarBluetoothDetectorAdd = tvCarBluetoothDetectorAdd;
    this.tvCarBluetoothDetectorHint = tvCarBluetoothDetectorHint;
    this.tvCarBluetoothDetectorName = tvCarBluetoothDetectorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityCarBluetoothDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBluetoothDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root rather than the parent, even
    // when a parent is passed.
    View root = inflater.inflate(R.layout.activity_car_bluetooth_detector, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if iv_car_bluetooth_detector_close is found but
   * iv_car_bluetooth_detector_placeholder yields null, id still holds the placeholder's id at the
   * break, that name appears in the message, and the three later ids are never looked up.
   */
  @NonNull
  public static ActivityCarBluetoothDetectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_car_bluetooth_detector_close;
      AppCompatImageView ivCarBluetoothDetectorClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothDetectorClose == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_detector_placeholder;
      AppCompatImageView ivCarBluetoothDetectorPlaceholder = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothDetectorPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_detector_add;
      AppCompatTextView tvCarBluetoothDetectorAdd = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothDetectorAdd == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_detector_hint;
      AppCompatTextView tvCarBluetoothDetectorHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothDetectorHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_detector_name;
      AppCompatTextView tvCarBluetoothDetectorName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothDetectorName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException once all five children have been found.
      return new ActivityCarBluetoothDetectorBinding((ConstraintLayout) rootView,
          ivCarBluetoothDetectorClose, ivCarBluetoothDetectorPlaceholder, tvCarBluetoothDetectorAdd,
          tvCarBluetoothDetectorHint, tvCarBluetoothDetectorName);
    }
    // Turns the last id tried into its resource name, so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
