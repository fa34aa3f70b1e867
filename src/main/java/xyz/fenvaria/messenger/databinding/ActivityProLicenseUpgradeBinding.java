/*
 * Holds typed references to the views of the activity_pro_license_upgrade layout, so callers reach
 * them through fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds each required child by id, casts it to its field type
 * and hands them all to the private constructor in one positional call. Every field is final and
 * set once, so a binding always reflects the tree it was built from. If any required id is absent,
 * bind throws rather than returning a partial binding.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.R;

/**
 * Besides getRoot, the ViewBinding contract method, the class exposes twenty public final view
 * fields, and one of them is the root itself.
 */
public final class ActivityProLicenseUpgradeBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to RelativeLayout, so a root of any
   * other type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final LinearLayout clProLicenseUpgradeSubscribedContainer;

  /**
   * bind does not look this up by id but assigns the root view itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout flProLicenseUpgradeContainer;

  @NonNull
  public final FrameLayout flProLicenseUpgradeLoadingContainer;

  @NonNull
  public final FrameLayout flProUpgradeOptionsContainer;

  @NonNull
  public final AppCompatImageView ivProLicenseUpgradeClose;

  @NonNull
  public final LinearLayout llProLicenseUpgradeOptionContainer;

  /**
   * Declared as plain View, so bind stores whatever view carries this id without a cast;
   * layout-specific methods need a cast by the caller.
   */
  @NonNull
  public final View rlIndicatorContainer;

  @NonNull
  public final RecyclerView rvProLicenseUpgradeOption;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeDescription;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeRestore;

  @NonNull
  public final AppCompatTextView tvProLicenseUpgradeSubscribe;

  @NonNull
  public final AppCompatTextView tvProPriceComment;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyContent;

  @NonNull
  public final AppCompatTextView tvProUpgradeSuccessfullyTitle;

  @NonNull
  public final AppCompatTextView tvUnUpgradeTipContent;

  @NonNull
  public final AppCompatTextView tvUnUpgradeTipTitle;

  @NonNull
  public final AppCompatTextView tvUpgradeTipTitle;

  /**
   * Parameters are positional and many share the type AppCompatTextView, so bind must pass them in
   * exactly this order. A swapped pair would still compile and would silently bind the wrong text
   * views.
   */
  private ActivityProLicenseUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
      @NonNull LinearLayout clProLicenseUpgradeSubscribedContainer,
      @NonNull RelativeLayout flProLicenseUpgradeContainer,
      @NonNull FrameLayout flProLicenseUpgradeLoadingContainer,
      @NonNull FrameLayout flProUpgradeOptionsContainer,
      @NonNull AppCompatImageView ivProLicenseUpgradeClose,
      @NonNull LinearLayout llProLicenseUpgradeOptionContainer, @NonNull View rlIndicatorContainer,
      @NonNull RecyclerView rvProLicenseUpgradeOption, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvProLicenseUpgradeDescription,
      @NonNull AppCompatTextView tvProLicenseUpgradeRestore,
      @NonNull AppCompatTextView tvProLicenseUpgradeSubscribe,
      @NonNull AppCompatTextView tvProPriceComment,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyContent,
      @NonNull AppCompatTextView tvProUpgradeSuccessfullyTitle,
      @NonNull AppCompatTextView tvUnUpgradeTipContent,
      @NonNull AppCompatTextView tvUnUpgradeTipTitle, @NonNull AppCompatTextView tvUpgradeTipTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.clProLicenseUpgradeSubscribedContainer = clProLicenseUpgradeSubscribedContainer;
    this.flProLicenseUpgradeContainer = flProLicenseUpgradeContainer;
    this.flProLicenseUpgradeLoadingContainer = flProLicenseUpgradeLoadingContainer;
    this.flProUpgradeOptionsContainer = flProUpgradeOptionsContainer;
    this.ivProLicenseUpgradeClose = ivProLicenseUpgradeClose;
    this.llProLicenseUpgradeOptionContainer = llProLicenseUpgradeOptionContainer;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rvProLicenseUpgradeOption = rvProLicenseUpgradeOption;
    this.scrollView = scrollView;
    this.tvProLicenseUpgradeDescription = tvProLicenseUpgradeDescription;
    this.tvProLicenseUpgradeRestore = tvProLicenseUpgradeRestore;
    this.tvProLicenseUpgradeSubscribe = tvProLicenseUpgradeSubscribe;
    this.tvProPriceComment = tvProPriceComment;
    this.tvProUpgradeSuccessfullyContent = tvProUpgradeSuccessfullyContent;
    this.tvProUpgradeSuccessfullyTitle = tvProUpgradeSuccessfullyTitle;
    this.tvUnUpgradeTipContent = tvUnUpgradeTipContent;
    this.tvUnUpgradeTipTitle = tvUnUpgradeTipTitle;
    this.tvUpgradeTipTitle = tvUpgradeTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller is responsible for placing the
   * returned root into a hierarchy.
   */
  @NonNull
  public static ActivityProLicenseUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attachment happens afterwards through addView.
   * A non-null parent still lets the inflater create layout params suited to it. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityProLicenseUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pro_license_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachment is requested the returned binding refers to
    // views already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, not only one produced by inflate. The tree must contain
   * every id listed below, and the root must be a RelativeLayout.
   */
  @NonNull
  public static ActivityProLicenseUpgradeBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing aborts with its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that failed. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.banner;
      // A null result from DpConverter.findView counts as missing. A view that is found but has a
      // different type fails the cast with ClassCastException instead of producing the
      // missing-view message.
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

      // The root stands in for this container, so no search or null check is done for it. It can
      // never be the view reported as missing.
      RelativeLayout flProLicenseUpgradeContainer = (RelativeLayout) rootView;

      id = R.id.fl_pro_license_upgrade_loading_container;
      FrameLayout flProLicenseUpgradeLoadingContainer = (FrameLayout) DpConverter.findView(id, rootView);
      if (flProLicenseUpgradeLoadingContainer == null) {
        break missingId;
      }

      id = R.id.fl_pro_upgrade_options_container;
      FrameLayout flProUpgradeOptionsContainer = (FrameLayout) DpConverter.findView(id, rootView);
      if (flProUpgradeOptionsContainer == null) {
        break missingId;
      }

      id = R.id.iv_pro_license_upgrade_close;
      AppCompatImageView ivProLicenseUpgradeClose = (AppCompatImageView) DpConverter.findView(id, rootView);
      if (ivProLicenseUpgradeClose == null) {
        break missingId;
      }

      id = R.id.ll_pro_license_upgrade_option_container;
      LinearLayout llProLicenseUpgradeOptionContainer = (LinearLayout) DpConverter.findView(id, rootView);
      if (llProLicenseUpgradeOptionContainer == null) {
        break missingId;
      }

      id = R.id.rl_indicator_container;
      // No cast here, which matches the field's plain View type.
      View rlIndicatorContainer = DpConverter.findView(id, rootView);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rv_pro_license_upgrade_option;
      RecyclerView rvProLicenseUpgradeOption = (RecyclerView) DpConverter.findView(id, rootView);
      if (rvProLicenseUpgradeOption == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) DpConverter.findView(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_description;
      AppCompatTextView tvProLicenseUpgradeDescription = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProLicenseUpgradeDescription == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_restore;
      AppCompatTextView tvProLicenseUpgradeRestore = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProLicenseUpgradeRestore == null) {
        break missingId;
      }

      id = R.id.tv_pro_license_upgrade_subscribe;
      AppCompatTextView tvProLicenseUpgradeSubscribe = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProLicenseUpgradeSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pro_price_comment;
      AppCompatTextView tvProPriceComment = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvProPriceComment == null) {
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

      id = R.id.tvUnUpgradeTipContent;
      AppCompatTextView tvUnUpgradeTipContent = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvUnUpgradeTipContent == null) {
        break missingId;
      }

      id = R.id.tvUnUpgradeTipTitle;
      AppCompatTextView tvUnUpgradeTipTitle = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvUnUpgradeTipTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTipTitle;
      AppCompatTextView tvUpgradeTipTitle = (AppCompatTextView) DpConverter.findView(id, rootView);
      if (tvUpgradeTipTitle == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so rootView and flProLicenseUpgradeContainer
      // hold the same reference.
      return new ActivityProLicenseUpgradeBinding((RelativeLayout) rootView, banner, bannerIndicator,
          clProLicenseUpgradeSubscribedContainer, flProLicenseUpgradeContainer,
          flProLicenseUpgradeLoadingContainer, flProUpgradeOptionsContainer, ivProLicenseUpgradeClose,
          llProLicenseUpgradeOptionContainer, rlIndicatorContainer, rvProLicenseUpgradeOption,
          scrollView, tvProLicenseUpgradeDescription, tvProLicenseUpgradeRestore,
          tvProLicenseUpgradeSubscribe, tvProPriceComment, tvProUpgradeSuccessfullyContent,
          tvProUpgradeSuccessfullyTitle, tvUnUpgradeTipContent, tvUnUpgradeTipTitle,
          tvUpgradeTipTitle);
    }
    // Reached only through a break. Example: if the layout lacks tv_pro_price_comment, every
    // earlier lookup succeeds and id is left as R.id.tv_pro_price_comment. getResourceName then
    // yields that id's full name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, guarantees that no caller ever holds a binding
    // with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
