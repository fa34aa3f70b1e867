/*
 * Binds the fragment_car_bluetooth_add layout, whose root is a CardView, to public fields: two
 * image views, a LinearLayout and three text views. Instances come only from bind, which inflate
 * calls with a fresh root and which callers may also call on a tree already inflated. bind runs
 * six ids through b_2.Z and gives up at the first null, so no instance with a missing child can
 * exist. The layout's top element must be a CardView for bind to succeed.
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
import androidx.cardview.widget.CardView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentCarBluetoothAddBinding {
  /**
   * The outer CardView; getRoot returns it so the whole card can be attached or shown.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCarBluetoothAddPlaceholder;

  @NonNull
  public final AppCompatImageView ivCarBluetoothManagerBack;

  @NonNull
  public final LinearLayout llCarBluetoothAddTop;

  @NonNull
  public final AppCompatTextView tvCarBluetoothAdd;

  @NonNull
  public final AppCompatTextView tvCarBluetoothAddHint;

  @NonNull
  public final AppCompatTextView tvCarBluetoothAddName;

  /**
   * Private, so the non-null guarantee rests on bind's checks. It stores the references without
   * checking them again.
   */
  private FragmentCarBluetoothAddBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCarBluetoothAddPlaceholder,
      @NonNull AppCompatImageView ivCarBluetoothManagerBack,
      @NonNull LinearLayout llCarBluetoothAddTop, @NonNull AppCompatTextView tvCarBluetoothAdd,
      @NonNull AppCompatTextView tvCarBluetoothAddHint,
      @NonNull AppCompatTextView tvCarBluetoothAddName) {
    this.rootView = rootView;
    this.ivCarBluetoothAddPlaceholder = ivCarBluetoothAddPlaceholder;
    this.ivCarBluetoothManagerBack = ivCarBluetoothManagerBack;
    this.llCarBluetoothAddTop = llCarBluetoothAddTop;
    this.tvCarBluetoothAdd = tvCarBluetoothAdd;
    this.tvCarBluetoothAddHint = tvCarBluetoothAddHint;
    this.tvCarBluetoothAddName = tvCarBluetoothAddName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBluetoothAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBluetoothAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the card itself, while still letting the
    // parent's type shape its layout params.
    View root = inflater.inflate(R.layout.fragment_car_bluetooth_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBluetoothAddBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      // First of six lookups in a fixed order. A layout missing only tv_car_bluetooth_add_name
      // passes five checks, then the last one breaks out with id set to that name.
      id = R.id.iv_car_bluetooth_add_placeholder;
      AppCompatImageView ivCarBluetoothAddPlaceholder = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothAddPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_car_bluetooth_manager_back;
      AppCompatImageView ivCarBluetoothManagerBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCarBluetoothManagerBack == null) {
        break missingId;
      }

      id = R.id.ll_car_bluetooth_add_top;
      LinearLayout llCarBluetoothAddTop = (LinearLayout) b_2.Z(id, rootView);
      if (llCarBluetoothAddTop == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_add;
      AppCompatTextView tvCarBluetoothAdd = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothAdd == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_add_hint;
      AppCompatTextView tvCarBluetoothAddHint = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothAddHint == null) {
        break missingId;
      }

      id = R.id.tv_car_bluetooth_add_name;
      AppCompatTextView tvCarBluetoothAddName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCarBluetoothAddName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order. Swapping two
      // AppCompatTextView arguments would still compile but wire the wrong views.
      return new FragmentCarBluetoothAddBinding((CardView) rootView, ivCarBluetoothAddPlaceholder,
          ivCarBluetoothManagerBack, llCarBluetoothAddTop, tvCarBluetoothAdd, tvCarBluetoothAddHint,
          tvCarBluetoothAddName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
