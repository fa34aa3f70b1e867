/*
 * Binds the fragment_car_bluetooth_empty layout to final public fields: a CardView root with two
 * AppCompatImageView and four AppCompatTextView children. inflate creates the tree and calls bind,
 * which callers can also use on a tree inflated elsewhere. bind sends six ids through b_2.Z one
 * after another and constructs the binding only when all six results are non-null. A failed lookup
 * ends bind with a NullPointerException carrying that id's resource name, so callers never see a
 * half-filled object.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentCarBluetoothEmptyBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns it already typed as
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCarBluetoothEmpty;

  @NonNull
  public final AppCompatImageView ivCarBluetoothEmptyClose;

  @NonNull
  public final AppCompatTextView tvCarBluetoothEmptyHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothEmptyResHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothEmptyResult;

  @NonNull
  public final AppCompatTextView tvCarBluetoothEmptyTitle;

  /**
   * The four AppCompatTextView parameters share one type, so the order here must stay aligned with
   * the call in bind.
   */
  private FragmentCarBluetoothEmptyBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCarBluetoothEmpty,
      @NonNull AppCompatImageView ivCarBluetoothEmptyClose,
      @NonNull AppCompatTextView tvCarBluetoothEmptyHint,
      @NonNull AppCompatTextView tvCarBluetoothEmptyResHint,
      @NonNull AppCompatTextView tvCarBluetoothEmptyResult,
      @NonNull AppCompatTextView tvCarBluetoothEmptyTitle) {
    this.rootView = rootView;
    this.ivCarBluetoothEmpty = ivCarBluetoothEmpty;
    this.ivCarBluetoothEmptyClose = ivCarBluetoothEmptyClose;
    this.tvCarBluetoothEmptyHint = tvCarBluetoothEmptyHint;
    this.tvCarBluetoothEmptyResHint = tvCarBluetoothEmptyResHint;
    this.tvCarBluetoothEmptyResult = tvCarBluetoothEmptyResult;
    this.tvCarBluetoothEmptyTitle = tvCarBluetoothEmptyTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBluetoothEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without parent-derived layout params; add getRoot() to a
    // container before showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBluetoothEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself because attachToRoot is false. Attaching, when requested, is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_car_bluetooth_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBluetoothEmptyBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = R.id.iv_car_bluetooth_empty;
      // A missing image at iv_car_bluetooth_empty stops the walk at once, so the exception names
      // that id even if later text views are absent too.
      AppCompatImageView ivCarBluetoothEmpty = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothEmpty == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_empty_close;
      AppCompatImageView ivCarBluetoothEmptyClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothEmptyClose == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_empty_hint;
      AppCompatTextView tvCarBluetoothEmptyHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_empty_res_hint;
      AppCompatTextView tvCarBluetoothEmptyResHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothEmptyResHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_empty_result;
      AppCompatTextView tvCarBluetoothEmptyResult = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_empty_title;
      AppCompatTextView tvCarBluetoothEmptyTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothEmptyTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. The CardView cast is the last point of failure
      // if the root has another type.
      return new FragmentCarBluetoothEmptyBinding((CardView) rootView, ivCarBluetoothEmpty,
          ivCarBluetoothEmptyClose, tvCarBluetoothEmptyHint, tvCarBluetoothEmptyResHint,
          tvCarBluetoothEmptyResult, tvCarBluetoothEmptyTitle);
    }
    // Resources.getResourceName expands id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
