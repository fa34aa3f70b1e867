/*
 * Binds the activity_setting layout into typed references, two of which are nested bindings for
 * included layouts. inflate creates the tree detached, optionally adds it to a parent and hands
 * the root to bind. bind looks up the ten child ids in a fixed order, turns the two include roots
 * into bindings through their own bind methods, then calls the private constructor. A missing id
 * stops the process with a NullPointerException naming that id, so a constructed binding has every
 * field set.
 */
package xyz.fenvaria.messenger.shared.databinding;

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
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  /**
   * Holds a nested binding built in bind from the view found at bottom_banner_pro_place_view, not
   * that view itself.
   */
  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  /**
   * Typed as plain View, so bind does no cast for it and any widget class under dividing_line is
   * accepted.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final AppCompatImageView ivSettingIcon;

  @NonNull
  public final LinearLayout llSettingBottomContainer;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final FrameLayout settingsContent;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  @NonNull
  public final LinearLayout viewAdBottomRootContainer;

  /**
   * Nested binding for the view at view_sync_data, built the same way as bottomBannerProPlaceView.
   */
  @NonNull
  public final ViewSyncDataBinding viewSyncData;

  /**
   * Private so that only bind creates instances; it receives the already built nested bindings
   * rather than raw include views.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull View dividingLine, @NonNull AppCompatImageView ivSettingIcon,
      @NonNull LinearLayout llSettingBottomContainer, @NonNull LinearLayout llTopContainer,
      @NonNull FrameLayout settingsContent, @NonNull AppCompatTextView tvSettingTitle,
      @NonNull LinearLayout viewAdBottomRootContainer,
      @NonNull ViewSyncDataBinding viewSyncData) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.dividingLine = dividingLine;
    this.ivSettingIcon = ivSettingIcon;
    this.llSettingBottomContainer = llSettingBottomContainer;
    this.llTopContainer = llTopContainer;
    this.settingsContent = settingsContent;
    this.tvSettingTitle = tvSettingTitle;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
    this.viewSyncData = viewSyncData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the layout's own root; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A break from any check jumps to the throw after this block with id set to the lookup that
    // failed; falling off the end is impossible because the block ends in a return.
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_pro_place_view;
      // Left uncast as View because it is handed to the nested binding's bind rather than stored
      // directly.
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // Built right after its null check, before the remaining lookups run; if the nested bind
      // throws, later missing ids in this layout go unreported.
      ViewEditBannerPlaceholderBinding bindingBottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.dividing_line;
      View dividingLine = b_2.Z(id, rootView);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.iv_setting_icon;
      AppCompatImageView ivSettingIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.ll_setting_bottom_container;
      LinearLayout llSettingBottomContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSettingBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.settings_content;
      FrameLayout settingsContent = (FrameLayout) b_2.Z(id, rootView);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      AppCompatTextView tvSettingTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // view_sync_data is the last lookup; if it is absent, id holds R.id.view_sync_data and the
      // message names it.
      id = R.id.view_sync_data;
      View viewSyncData = b_2.Z(id, rootView);
      if (viewSyncData == null) {
        break missingId;
      }
      ViewSyncDataBinding bindingViewSyncData = ViewSyncDataBinding.bind(viewSyncData);

      // The root is cast to RelativeLayout only after all ten lookups and both nested binds
      // succeed.
      return new ActivitySettingBinding((RelativeLayout) rootView, adsBottomCardContainer,
          bindingBottomBannerProPlaceView, dividingLine, ivSettingIcon, llSettingBottomContainer,
          llTopContainer, settingsContent, tvSettingTitle, viewAdBottomRootContainer,
          bindingViewSyncData);
    }
    // Resolves the numeric id back to its qualified resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
