/*
 * Holds typed references to the views of the activity_pro_promotion layout. The inflate overloads
 * build the tree and hand its root to bind. bind looks up all twenty-two required children by id,
 * casts each one to its field type and passes them in one positional call to the private
 * constructor. Every field comes from an id lookup, and the root is reachable only through
 * getRoot. Fields are final and set once, and a tree lacking any required id produces an exception
 * rather than a partial binding.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.R;

/**
 * Besides getRoot, the class exposes twenty-two public final view fields, each filled by an id
 * lookup in bind.
 */
public final class ActivityProPromotionBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the view it receives to RelativeLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final LinearLayout clProLicenseUpgradeSubscribedContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  /**
   * Filled by an id lookup and cast to RelativeLayout, so the view carrying this id must be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout flProPromotionLoadingContainer;

  @NonNull
  public final AppCompatImageView ivProLicenseUpgradeClose;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llSelected;

  /**
   * Declared as plain View, so bind stores whatever view has this id without a cast.
   */
  @NonNull
  public final View rlIndicatorContainer;

  @NonNull
  public final RelativeLayout rlProPromotionSubscribe;

  @NonNull
  public final RelativeLayout rlSelectedContainer;

  /**
   * Declared and cast as LinearLayout. bind fails with ClassCastException unless the view with id
   * rlUpgradeContainer is a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlUpgradeContainer;

  @NonNull
  public final SwitchCompat swIsFreeTrial;

  @NonNull
  public final AppCompatTextView tvEnableFreeTrial;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeRestore;

  @NonNull
  public final AppCompatTextView tvProPromotionDay;

  @NonNull
  public final AppCompatTextView tvProPromotionPrice;

  @NonNull
  public final AppCompatTextView tvProPromotionSubscribe;

  /**
   * The only text field typed as plain TextView. bind's cast accepts any TextView subclass, but
   * AppCompat-specific methods need a further cast.
   */
  @NonNull
  public final TextView tvProSubsCancelDescribe;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyContent;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyTitle;

  @NonNull
  public final AppCompatTextView tvUpgradeTipTitle;

  /**
   * Takes twenty-three positional parameters: the root plus the twenty-two children. Runs of
   * LinearLayout, RelativeLayout and AppCompatTextView share types, so the argument order in bind
   * must match exactly, or views land in the wrong fields with no compile error.
   */
  private ActivityProPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
      @NonNull LinearLayout clProLicenseUpgradeSubscribedContainer,
      @NonNull FrameLayout flBottomContainer,
      @NonNull RelativeLayout flProPromotionLoadingContainer,
      @NonNull AppCompatImageView ivProLicenseUpgradeClose,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llSelected,
      @NonNull View rlIndicatorContainer, @NonNull RelativeLayout rlProPromotionSubscribe,
      @NonNull RelativeLayout rlSelectedContainer, @NonNull LinearLayout rlUpgradeContainer,
      @NonNull SwitchCompat swIsFreeTrial, @NonNull AppCompatTextView tvEnableFreeTrial,
      @NonNull AppCompatTextView tvProLicenseUpgradeRestore,
      @NonNull AppCompatTextView tvProPromotionDay,
      @NonNull AppCompatTextView tvProPromotionPrice,
      @NonNull AppCompatTextView tvProPromotionSubscribe,
      @NonNull TextView tvProSubsCancelDescribe,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyContent,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyTitle,
      @NonNull AppCompatTextView tvUpgradeTipTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.clProLicenseUpgradeSubscribedContainer = clProLicenseUpgradeSubscribedContainer;
    this.flBottomContainer = flBottomContainer;
    this.flProPromotionLoadingContainer = flProPromotionLoadingContainer;
    this.ivProLicenseUpgradeClose = ivProLicenseUpgradeClose;
    this.llBottomContainer = llBottomContainer;
    this.llSelected = llSelected;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rlProPromotionSubscribe = rlProPromotionSubscribe;
    this.rlSelectedContainer = rlSelectedContainer;
    this.rlUpgradeContainer = rlUpgradeContainer;
    this.swIsFreeTrial = swIsFreeTrial;
    this.tvEnableFreeTrial = tvEnableFreeTrial;
    this.tvProLicenseUpgradeRestore = tvProLicenseUpgradeRestore;
    this.tvProPromotionDay = tvProPromotionDay;
    this.tvProPromotionPrice = tvProPromotionPrice;
    this.tvProPromotionSubscribe = tvProPromotionSubscribe;
    this.tvProSubsCancelDescribe = tvProSubsCancelDescribe;
    this.tvProUpgradeSuccessfullyContent = tvProUpgradeSuccessfullyContent;
    this.tvProUpgradeSuccessfullyTitle = tvProUpgradeSuccessfullyTitle;
    this.tvUpgradeTipTitle = tvUpgradeTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never delegated to the inflater. It is done afterwards with addView, and a
   * non-null parent still lets the inflater create matching layout params. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityProPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pro_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding refers to views already placed in the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root whose tree contains all twenty-two ids below and whose top
   * view is a RelativeLayout.
   */
  @NonNull
  public static ActivityProPromotionBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing aborts with its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed;
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.banner;
      // A null result from DpConverter.findView counts as missing. A view found with the wrong
      // type instead throws ClassCastException at the cast.
      BannerViewPager banner = (BannerViewPager) DpConverter.findView(id, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      DrawableIndicator bannerIndicator = (DrawableIndicator) DpConverter.findView(id, rootView);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cl_pro_license_upgrade_subscribed_container;
      LinearLayout clProLicenseUpgradeSubscribedContainer = (LinearLayout) DpConverter.findView(id, rootView);
      if (clProLicenseUpgradeSubscribedContainer == null) {
        break missingId;
      }

      id = R.id.flBottomContainer;
      FrameLayout flBottomContainer = (FrameLayout) DpConverter.findView(id, rootView);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_pro_promotion_loading_container;
      RelativeLayout flProPromotionLoadingContainer = (RelativeLayout) DpConverter.findView(id, rootView);
      if (flProPromotionLoadingContainer == null) {
        break missingId;
      }

      id = R.id.iv_pro_license_upgrade_close;
      AppCompatImageView ivProLicenseUpgradeClose = (AppCompatImageView) DpConverter.findView(id, rootView);
      if (ivProLicenseUpgradeClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = (LinearLayout) DpConverter.findView(id, rootView);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      LinearLayout llSelected = (LinearLayout) DpConverter.findView(id, rootView);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.rl_indicator_container;
      // No cast here, which matches the field's plain View type.
      View rlIndicatorContainer = DpConverter.findView(id, rootView);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rl_pro_promotion_subscribe;
      RelativeLayout rlProPromotionSubscribe = (RelativeLayout) DpConverter.findView(id, rootView);
      if (rlProPromotionSubscribe == null) {
        break missingId;
      }

      id = R.id.rlSelectedContainer;
      RelativeLayout rlSelectedContainer = (RelativeLayout) DpConverter.findView(id, rootView);
      if (rlSelectedContainer == null) {
        break missingId;
      }

      id = R.id.rlUpgradeContainer;
      LinearLayout rlUpgradeContainer = (LinearLayout) DpConverter.findView(id, rootView);
      if (rlUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.sw_is_free_trial;
      SwitchCompat swIsFreeTrial = (SwitchCompat) DpConverter.findView(id, rootView);
      if (swIsFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_enable_free_trial;
      AppCompatTextView tvEnableFreeTrial = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvEnableFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_restore;
      AppCompatTextView tvProLicenseUpgradeRestore = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProLicenseUpgradeRestore == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_day;
      AppCompatTextView tvProPromotionDay = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProPromotionDay == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_price;
      AppCompatTextView tvProPromotionPrice = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_subscribe;
      AppCompatTextView tvProPromotionSubscribe = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProPromotionSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pro_subs_cancel_describe;
      // Cast to TextView rather than AppCompatTextView, in line with the field's declared type.
      TextView tvProSubsCancelDescribe = (TextView) DpConverter.findView(id, rootView);
      if (tvProSubsCancelDescribe == null) {
        break missingId;
      }

      id = R.id.tv_pro_upgrade_successfully_content;
      AppCompatTextView tvProUpgradeSuccessfullyContent = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProUpgradeSuccessfullyContent == null) {
        break missingId;
      }

      id = R.id.tv_pro_upgrade_successfully_title;
      AppCompatTextView tvProUpgradeSuccessfullyTitle = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProUpgradeSuccessfullyTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTipTitle;
      AppCompatTextView tvUpgradeTipTitle = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvUpgradeTipTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. Because the cast happens only after all lookups,
      // a wrongly typed root with every child present fails at this point.
      return new ActivityProPromotionBinding((RelativeLayout) rootView, banner, bannerIndicator,
          clProLicenseUpgradeSubscribedContainer, flBottomContainer,
          flProPromotionLoadingContainer, ivProLicenseUpgradeClose, llBottomContainer, llSelected,
          rlIndicatorContainer, rlProPromotionSubscribe, rlSelectedContainer, rlUpgradeContainer,
          swIsFreeTrial, tvEnableFreeTrial, tvProLicenseUpgradeRestore, tvProPromotionDay,
          tvProPromotionPrice, tvProPromotionSubscribe, tvProSubsCancelDescribe,
          tvProUpgradeSuccessfullyContent, tvProUpgradeSuccessfullyTitle, tvUpgradeTipTitle);
    }
    // Reached only through a break. Example: if sw_is_free_trial is absent, the twelve lookups
    // before it succeed and id stays R.id.sw_is_free_trial, and the message ends with that id's
    // full resource name. If several ids are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
