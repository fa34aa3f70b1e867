/*
 * Binds the MMS preview screen: a RelativeLayout root with a FrameLayout, a LinearLayout, a close
 * image, a ViewPager2, and an included placeholder layout. The placeholder is exposed as its own
 * ViewEditBannerPlaceholderBinding rather than as a View. inflate loads the layout and calls bind.
 * bind checks the IDs in order, wraps the placeholder view in its nested binding as soon as it is
 * found, and throws naming the first ID with no view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.databinding.ViewEditBannerPlaceholderBinding;

public final class ActivityMmsPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  /**
   * Nested binding for the included placeholder, built in bind from the view found under
   * bottom_banner_pro_place_view.
   */
  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final AppCompatImageView ivMmsPreviewClose;

  @NonNull
  public final LinearLayout viewAdBottomRootContainer;

  @NonNull
  public final ViewPager2 vpMmsPreviewModule;

  private ActivityMmsPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull AppCompatImageView ivMmsPreviewClose,
      @NonNull LinearLayout viewAdBottomRootContainer, @NonNull ViewPager2 vpMmsPreviewModule) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.ivMmsPreviewClose = ivMmsPreviewClose;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
    this.vpMmsPreviewModule = vpMmsPreviewModule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMmsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMmsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mms_preview, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMmsPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      // Kept as a plain View with no cast, because it is handed to the nested binding's bind
      // rather than stored.
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // This nested bind runs before the close, container and pager lookups, so whatever it does
      // about its own children happens before those IDs are checked.
      ViewEditBannerPlaceholderBinding binding_bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.iv_mms_preview_close;
      AppCompatImageView ivMmsPreviewClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMmsPreviewClose == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      id = R.id.vp_mms_preview_module;
      ViewPager2 vpMmsPreviewModule = (ViewPager2) b_2.Z(id, rootView);
      if (vpMmsPreviewModule == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw placeholder view; the root cast to RelativeLayout
      // comes last.
      return new ActivityMmsPreviewBinding((RelativeLayout) rootView, adsBottomCardContainer,
          binding_bottomBannerProPlaceView, ivMmsPreviewClose, viewAdBottomRootContainer,
          vpMmsPreviewModule);
    }
    // Example: if iv_mms_preview_close is absent, id was last set to R.id.iv_mms_preview_close, so
    // the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
