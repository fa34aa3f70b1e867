/*
 * Wraps an inflated dialog_fragment_car_bluetooth_scan layout in an object with final fields for
 * its ConstraintLayout root and seven child views. Callers go through inflate, which inflates the
 * layout, optionally adds it to a parent and hands the root to bind; bind can also be called
 * directly on an existing root. bind checks the children in a fixed order and throws at the first
 * null one, so a returned instance has all fields non-null, and the object keeps no other state.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentCarBluetoothScanBinding {
  /**
   * Kept private and exposed through getRoot, which returns the exact view that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvCarBluetoothScanContainer;

  @NonNull
  public final AppCompatImageView ivCarBluetoothScanClose;

  @NonNull
  public final LinearLayout llCarBluetoothScanSettingsContainer;

  @NonNull
  public final RecyclerView rvCarBluetoothDevices;

  @NonNull
  public final AppCompatTextView tvCarBluetoothScanHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothScanSettings;

  @NonNull
  public final AppCompatTextView tvCarBluetoothScanTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every child view
   * argument.
   */
  private DialogFragmentCarBluetoothScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvCarBluetoothScanContainer,
      @NonNull AppCompatImageView ivCarBluetoothScanClose,
      @NonNull LinearLayout llCarBluetoothScanSettingsContainer,
      @NonNull RecyclerView rvCarBluetoothDevices, @NonNull AppCompatTextView tvCarBluetoothScanHint,
      @NonNull AppCompatTextView tvCarBluetoothScanSettings,
      @NonNull AppCompatTextView tvCarBluetoothScanTitle) {
    this.rootView = rootView;
    this.fcvCarBluetoothScanContainer = fcvCarBluetoothScanContainer;
    this.ivCarBluetoothScanClose = ivCarBluetoothScanClose;
    this.llCarBluetoothScanSettingsContainer = llCarBluetoothScanSettingsContainer;
    this.rvCarBluetoothDevices = rvCarBluetoothDevices;
    this.tvCarBluetoothScanHint = tvCarBluetoothScanHint;
    this.tvCarBluetoothScanSettings = tvCarBluetoothScanSettings;
    this.tvCarBluetoothScanTitle = tvCarBluetoothScanTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCarBluetoothScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false so the returned view is the layout root rather than the
   * parent, while still letting parent supply layout params; attaching is then done by addView.
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogFragmentCarBluetoothScanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_car_bluetooth_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static DialogFragmentCarBluetoothScanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null child breaks out of this block to the throw below, skipping the return; reaching
    // the end of the block means all seven children came back non-null.
    missingId: {
      // Checks run in this order, so the first null one is the one reported; for example, if the
      // container and close icon are non-null but the settings container is null, id is left at
      // ll_car_bluetooth_scan_settings_container.
      id = R.id.fcv_car_bluetooth_scan_container;
      FragmentContainerView fcvCarBluetoothScanContainer = (FragmentContainerView) b_2.Z(
          id, rootView);
      if (fcvCarBluetoothScanContainer == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_scan_close;
      AppCompatImageView ivCarBluetoothScanClose = (AppCompatImageView) b_2.Z(
          id, rootView);
      if (ivCarBluetoothScanClose == null) {
        break missingId;
      }

      id = R.id.ll_car_bluetooth_scan_settings_container;
      LinearLayout llCarBluetoothScanSettingsContainer = (LinearLayout) b_2.Z(
          id, rootView);
      if (llCarBluetoothScanSettingsContainer == null) {
        break missingId;
      }

      id = R.id.rv_car_bluetooth_devices;
      RecyclerView rvCarBluetoothDevices = (RecyclerView) b_2.Z(id, rootView);
      if (rvCarBluetoothDevices == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_scan_hint;
      AppCompatTextView tvCarBluetoothScanHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothScanHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_scan_settings;
      AppCompatTextView tvCarBluetoothScanSettings = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothScanSettings == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_scan_title;
      AppCompatTextView tvCarBluetoothScanTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothScanTitle == null) {
        break missingId;
      }

      return new DialogFragmentCarBluetoothScanBinding((ConstraintLayout) rootView,
          fcvCarBluetoothScanContainer, ivCarBluetoothScanClose, llCarBluetoothScanSettingsContainer,
          rvCarBluetoothDevices, tvCarBluetoothScanHint, tvCarBluetoothScanSettings,
          tvCarBluetoothScanTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with the id's entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
