/*
 * Holds typed references to the ConstraintLayout root and four text views of the
 * dialog_fragment_car_bluetooth_delete layout. bind tries the ids in a fixed order and stops at
 * the first one for which b_2.Z returns null, throwing a NullPointerException that names that id;
 * otherwise it builds the holder. Both inflate overloads inflate the layout without attaching it
 * and pass the result to bind.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

/**
 * Every field is final and set once in the private constructor, so a holder keeps the same views
 * for its lifetime.
 */
public final class DialogFragmentCarBluetoothDeleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDeleteCancel;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDeleteConfirm;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDeleteMsg;

  @NonNull
  public final AppCompatTextView tvCarBluetoothDeleteTitle;

  private DialogFragmentCarBluetoothDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCarBluetoothDeleteCancel,
      @NonNull AppCompatTextView tvCarBluetoothDeleteConfirm,
      @NonNull AppCompatTextView tvCarBluetoothDeleteMsg,
      @NonNull AppCompatTextView tvCarBluetoothDeleteTitle) {
    this.rootView = rootView;
    this.tvCarBluetoothDeleteCancel = tvCarBluetoothDeleteCancel;
    this.tvCarBluetoothDeleteConfirm = tvCarBluetoothDeleteConfirm;
    this.tvCarBluetoothDeleteMsg = tvCarBluetoothDeleteMsg;
    this.tvCarBluetoothDeleteTitle = tvCarBluetoothDeleteTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCarBluetoothDeleteBinding bind(@NonNull View view) {
    int id;
    // The lookup order decides which id the error names. If both the cancel and the title views
    // are missing, the message names the cancel id.
    missingId: {
      id = R.id.tv_car_bluetooth_delete_cancel;
      AppCompatTextView tvCarBluetoothDeleteCancel = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothDeleteCancel == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_delete_confirm;
      AppCompatTextView tvCarBluetoothDeleteConfirm = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_delete_msg;
      AppCompatTextView tvCarBluetoothDeleteMsg = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothDeleteMsg == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_delete_title;
      AppCompatTextView tvCarBluetoothDeleteTitle = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothDeleteTitle == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a different root type fails here rather than
      // with the missing-id error.
      return new DialogFragmentCarBluetoothDeleteBinding((ConstraintLayout) view,
          tvCarBluetoothDeleteCancel, tvCarBluetoothDeleteConfirm, tvCarBluetoothDeleteMsg,
          tvCarBluetoothDeleteTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // fixed message text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentCarBluetoothDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCarBluetoothDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The root is added to parent only when asked, and bind then
    // checks the inflated tree.
    View root = inflater.inflate(R.layout.dialog_fragment_car_bluetooth_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
