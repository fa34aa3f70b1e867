/*
 * Binds the activity_developer layout: a back image, a RelativeLayout top bar, three LinearLayout
 * sections and three ThinkList views, under a LinearLayout root. inflate produces the hierarchy
 * and passes its root to bind. bind requires all eight ids to resolve, in the order written,
 * before calling the private constructor, so a returned binding never holds a null view.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityDeveloperBinding {
  /**
   * The root view of this binding. Preferably use this only when inflating or querying views in
   * the hierarchy.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutIvBack;

  @NonNull
  public final RelativeLayout aboutRlTopBar;

  @NonNull
  public final LinearLayout llSettingBasic;

  @NonNull
  public final LinearLayout llSettingPushNotification;

  @NonNull
  public final LinearLayout llSettingResource;

  @NonNull
  public final ThinkList tlvCommon;

  @NonNull
  public final ThinkList tlvFeatures;

  @NonNull
  public final ThinkList tlvInfos;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private ActivityDeveloperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutIvBack, @NonNull RelativeLayout aboutRlTopBar,
      @NonNull LinearLayout llSettingBasic, @NonNull LinearLayout llSettingPushNotification,
      @NonNull LinearLayout llSettingResource, @NonNull ThinkList tlvCommon,
      @NonNull ThinkList tlvFeatures, @NonNull ThinkList tlvInfos) {
    this.rootView = rootView;
    this.aboutIvBack = aboutIvBack;
    this.aboutRlTopBar = aboutRlTopBar;
    this.llSettingBasic = llSettingBasic;
    this.llSettingPushNotification = llSettingPushNotification;
    this.llSettingResource = llSettingResource;
    this.tlvCommon = tlvCommon;
    this.tlvFeatures = tlvFeatures;
    this.tlvInfos = tlvInfos;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is always false, so this returns the inflated LinearLayout
    // root, which bind can cast. The optional parent supplies only layout params. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block keeps id at the lookup that failed. For example, a null
    // tlv_features leaves id at R.id.tlv_features, and tlv_infos is never checked.
    missingId: {
      id = R.id.about_iv_back;
      ImageView aboutIvBack = (ImageView) b_2.Z(id, rootView);
      if (aboutIvBack == null) {
        break missingId;
      }

      id = R.id.about_rl_top_bar;
      RelativeLayout aboutRlTopBar = (RelativeLayout) b_2.Z(id, rootView);
      if (aboutRlTopBar == null) {
        break missingId;
      }

      id = R.id.ll_setting_basic;
      LinearLayout llSettingBasic = (LinearLayout) b_2.Z(id, rootView);
      if (llSettingBasic == null) {
        break missingId;
      }

      id = R.id.ll_setting_push_notification;
      LinearLayout llSettingPushNotification = (LinearLayout) b_2.Z(id, rootView);
      if (llSettingPushNotification == null) {
        break missingId;
      }

      id = R.id.ll_setting_resource;
      LinearLayout llSettingResource = (LinearLayout) b_2.Z(id, rootView);
      if (llSettingResource == null) {
        break missingId;
      }

      id = R.id.tlv_common;
      ThinkList tlvCommon = (ThinkList) b_2.Z(id, rootView);
      if (tlvCommon == null) {
        break missingId;
      }

      id = R.id.tlv_features;
      ThinkList tlvFeatures = (ThinkList) b_2.Z(id, rootView);
      if (tlvFeatures == null) {
        break missingId;
      }

      id = R.id.tlv_infos;
      ThinkList tlvInfos = (ThinkList) b_2.Z(id, rootView);
      if (tlvInfos == null) {
        break missingId;
      }

      // The cast of rootView is unchecked, so a root that is not a LinearLayout fails here rather
      // than in the lookups.
      return new ActivityDeveloperBinding((LinearLayout) rootView, aboutIvBack, aboutRlTopBar, llSettingBasic, llSettingPushNotification, llSettingResource, tlvCommon, tlvFeatures, tlvInfos);
    }
    // The exception text carries the resource name of the first missing id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
