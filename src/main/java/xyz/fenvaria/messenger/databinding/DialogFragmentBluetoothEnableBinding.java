/*
 * Holds typed references to the LinearLayout root and two text views of the
 * dialog_fragment_bluetooth_enable layout. bind builds the holder only after b_2.Z returns
 * non-null for both ids. inflate inflates the layout detached and then calls bind.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentBluetoothEnableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBluetoothEnableHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothAdd;

  private DialogFragmentBluetoothEnableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBluetoothEnableHint,
      @NonNull AppCompatTextView tvCarBluetoothAdd) {
    this.rootView = rootView;
    this.tvBluetoothEnableHint = tvBluetoothEnableHint;
    this.tvCarBluetoothAdd = tvCarBluetoothAdd;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBluetoothEnableBinding bind(@NonNull View view) {
    int id;
    // id always holds the id last tried, so a null result breaks out with that id ready for the
    // error message.
    missingId: {
      id = R.id.tv_bluetooth_enable_hint;
      AppCompatTextView tvBluetoothEnableHint = (AppCompatTextView) b_2.Z(id, view);
      if (tvBluetoothEnableHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_add;
      AppCompatTextView tvCarBluetoothAdd = (AppCompatTextView) b_2.Z(id, view);
      if (tvCarBluetoothAdd == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast fails.
      return new DialogFragmentBluetoothEnableBinding((LinearLayout) view, tvBluetoothEnableHint,
          tvCarBluetoothAdd);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentBluetoothEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBluetoothEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. It is added to explicitly below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_bluetooth_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
