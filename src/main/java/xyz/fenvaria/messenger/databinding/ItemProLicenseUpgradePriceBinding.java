/*
 * Gives typed access to a layout with a RelativeLayout root, which holds one image view, a nested
 * RelativeLayout and three text views. Either inflate method ends in bind, which null-checks the
 * five children in a fixed order. The binding is built only when every check passes; otherwise a
 * NullPointerException carries the resource name of the first failed id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemProLicenseUpgradePriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelectedDiscount;

  @NonNull
  public final RelativeLayout llSelected;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTimeDiscount;

  private ItemProLicenseUpgradePriceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSelectedDiscount, @NonNull RelativeLayout llSelected,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvRecommend,
      @NonNull TextView tvTimeDiscount) {
    this.rootView = rootView;
    this.ivSelectedDiscount = ivSelectedDiscount;
    this.llSelected = llSelected;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvRecommend = tvRecommend;
    this.tvTimeDiscount = tvTimeDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProLicenseUpgradePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProLicenseUpgradePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // and leaves the attach decision to attachToParent.
    View root = inflater.inflate(R.layout.item_pro_license_upgrade_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProLicenseUpgradePriceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each check so that after a break it names the check that failed. For
    // instance, a null result for R.id.tv_price_discount leaves id at that value and skips the
    // last two checks.
    missingId: {
      id = R.id.iv_selected_discount;
      AppCompatImageView ivSelectedDiscount = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSelectedDiscount == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      RelativeLayout llSelected = (RelativeLayout) b_2.Z(id, rootView);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = (TextView) b_2.Z(id, rootView);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      // This id is in camel case, unlike the snake case ids around it, so any code that refers to
      // it must use R.id.tvRecommend exactly as written.
      id = R.id.tvRecommend;
      TextView tvRecommend = (TextView) b_2.Z(id, rootView);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_time_discount;
      TextView tvTimeDiscount = (TextView) b_2.Z(id, rootView);
      if (tvTimeDiscount == null) {
        break missingId;
      }

      // Both the root and the child under R.id.ll_selected are cast to RelativeLayout, so each
      // cast can fail on its own with ClassCastException.
      return new ItemProLicenseUpgradePriceBinding((RelativeLayout) rootView, ivSelectedDiscount,
          llSelected, tvPriceDiscount, tvRecommend, tvTimeDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
