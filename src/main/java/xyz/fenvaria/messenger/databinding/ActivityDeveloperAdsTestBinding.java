/*
 * Gives typed access to the activity_developer_ads_test layout: a back image, a title bar with its
 * text, a LinearLayout container, two FrameLayout containers, and a ThinkList, under a
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * the seven ids in order and builds the binding only when none is null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

/**
 * 广告测试
 */
public final class ActivityDeveloperAdsTestBinding {
  /**
   * The root view of this binding. Preferably use this only when inflating or querying views in
   * the hierarchy.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingsBack;

  @NonNull
  public final LinearLayout llSettingAds;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final FrameLayout testBannerAdContainer;

  @NonNull
  public final FrameLayout testNativeAdContainer;

  @NonNull
  public final ThinkList tlvAds;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and fed only by bind after all seven lookups returned non-null views.
   */
  private ActivityDeveloperAdsTestBinding(@NonNull LinearLayout rootView,
      ImageView ivSettingsBack, @NonNull LinearLayout llSettingAds,
      @NonNull RelativeLayout rlTitle, @NonNull FrameLayout testBannerAdContainer,
      @NonNull FrameLayout testNativeAdContainer, @NonNull ThinkList tlvAds, TextView tvTitle) {
    this.rootView = rootView;
    this.ivSettingsBack = ivSettingsBack;
    this.llSettingAds = llSettingAds;
    this.rlTitle = rlTitle;
    this.testBannerAdContainer = testBannerAdContainer;
    this.testNativeAdContainer = testNativeAdContainer;
    this.tlvAds = tlvAds;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperAdsTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attach, yielding a detached
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperAdsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the View returned is the layout's root LinearLayout, not the
    // parent. Attaching is done separately below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_developer_ads_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperAdsTestBinding bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks out of this block with id unchanged. For example, if
    // test_native_ad_container is absent, the exception names that id, and tlv_ads and tv_title
    // are never looked up.
    missingId: {
      id = R.id.iv_settings_back;
      ImageView ivSettingsBack = (ImageView) b_2.Z(id, rootView);
      if (ivSettingsBack == null) {
        break missingId;
      }

      id = R.id.ll_setting_ads;
      LinearLayout llSettingAds = (LinearLayout) b_2.Z(id, rootView);
      if (llSettingAds == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) b_2.Z(id, rootView);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.test_banner_ad_container;
      FrameLayout testBannerAdContainer = (FrameLayout) b_2.Z(id, rootView);
      if (testBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.test_native_ad_container;
      FrameLayout testNativeAdContainer = (FrameLayout) b_2.Z(id, rootView);
      if (testNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.tlv_ads;
      ThinkList tlvAds = (ThinkList) b_2.Z(id, rootView);
      if (tlvAds == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so a different root type throws
      // ClassCastException.
      return new ActivityDeveloperAdsTestBinding((LinearLayout) rootView, ivSettingsBack, llSettingAds, rlTitle, testBannerAdContainer, testNativeAdContainer, tlvAds, tvTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
