/*
 * Binds the activity_auto_reply_settings layout to one object whose 21 public final fields point
 * at its child views, typed as frame, linear, image, text, recycler, switch and plain views.
 * inflate builds the layout detached, optionally attaches it to a parent, and passes the root to
 * bind. bind checks each required id in a fixed order and either returns the filled binding or
 * throws a NullPointerException that names the first id whose lookup gave null. A built binding
 * never changes, and getRoot hands back its LinearLayout root.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityAutoReplySettingsBinding
  implements ViewBinding
{

  /**
   * The layout's top-level view. It is private and reached only through getRoot, the single method
   * ViewBinding requires.
   */
  @NonNull private final LinearLayout rootView;
  /**
   * Every field is final and set once by the constructor, so a binding keeps pointing at the same
   * view objects for its whole life, even if those views later leave the hierarchy.
   */
  @NonNull public final FrameLayout flAutoReplySettingsBottomCardContainer;
  @NonNull public final FrameLayout flAutoReplySettingsLoading;
  @NonNull public final AppCompatImageView ivAutoReplySettingsBack;
  @NonNull public final AppCompatImageView ivAutoReplySettingsEdit;
  @NonNull public final LinearLayout llAutoReplyAutoActiveDrivingMode;
  @NonNull public final LinearLayout llAutoReplySettingTopBar;
  @NonNull public final LinearLayout llAutoReplySettingsAdBottomContainer;
  @NonNull public final LinearLayout llAutoReplySettingsContactContainer;
  @NonNull public final LinearLayout llAutoReplySettingsEnabledContainer;
  /**
   * This class sets no adapter or layout manager on either RecyclerView, and a RecyclerView shows
   * no items until the code holding the binding supplies both.
   */
  @NonNull public final RecyclerView rvAutoReplySettingsMessage;
  @NonNull public final RecyclerView rvAutoReplySettingsMode;
  /**
   * This class neither reads nor sets the checked state of these switches; that state stays in the
   * views themselves.
   */
  @NonNull public final SwitchCompat swAutoReplySettingsContact;
  @NonNull public final SwitchCompat swAutoReplySettingsStatus;
  @NonNull public final AppCompatTextView tvAutoReplyAutoActiveModeStatus;
  @NonNull public final AppCompatTextView tvAutoReplySettingsEdit;
  @NonNull public final AppCompatTextView tvAutoReplySettingsHint;
  @NonNull public final AppCompatTextView tvAutoReplySettingsMessage;
  @NonNull public final AppCompatTextView tvAutoReplySettingsOther;
  @NonNull public final AppCompatTextView tvAutoReplySettingsStatusTitle;
  @NonNull public final AppCompatTextView tvAutoReplySettingsTitle;
  /**
   * Typed as plain View rather than a widget subclass, so bind stores its lookup result without a
   * cast and callers get only the generic View methods.
   */
  @NonNull public final View vAutoReplySettingsAdsBottomCardPadding;

  private ActivityAutoReplySettingsBinding(  @NonNull LinearLayout rootView,   @NonNull FrameLayout flAutoReplySettingsBottomCardContainer,   @NonNull FrameLayout flAutoReplySettingsLoading,   @NonNull AppCompatImageView ivAutoReplySettingsBack,   @NonNull AppCompatImageView ivAutoReplySettingsEdit,   @NonNull LinearLayout llAutoReplyAutoActiveDrivingMode,   @NonNull LinearLayout llAutoReplySettingTopBar,   @NonNull LinearLayout llAutoReplySettingsAdBottomContainer,   @NonNull LinearLayout llAutoReplySettingsContactContainer,   @NonNull LinearLayout llAutoReplySettingsEnabledContainer,   @NonNull RecyclerView rvAutoReplySettingsMessage,   @NonNull RecyclerView rvAutoReplySettingsMode,   @NonNull SwitchCompat swAutoReplySettingsContact,   @NonNull SwitchCompat swAutoReplySettingsStatus,   @NonNull AppCompatTextView tvAutoReplyAutoActiveModeStatus,   @NonNull AppCompatTextView tvAutoReplySettingsEdit,   @NonNull AppCompatTextView tvAutoReplySettingsHint,   @NonNull AppCompatTextView tvAutoReplySettingsMessage,   @NonNull AppCompatTextView tvAutoReplySettingsOther,   @NonNull AppCompatTextView tvAutoReplySettingsStatusTitle,   @NonNull AppCompatTextView tvAutoReplySettingsTitle,   @NonNull View vAutoReplySettingsAdsBottomCardPadding)
  {
    this.rootView = rootView;
    this.flAutoReplySettingsBottomCardContainer = flAutoReplySettingsBottomCardContainer;
    this.flAutoReplySettingsLoading = flAutoReplySettingsLoading;
    this.ivAutoReplySettingsBack = ivAutoReplySettingsBack;
    this.ivAutoReplySettingsEdit = ivAutoReplySettingsEdit;
    this.llAutoReplyAutoActiveDrivingMode = llAutoReplyAutoActiveDrivingMode;
    this.llAutoReplySettingTopBar = llAutoReplySettingTopBar;
    this.llAutoReplySettingsAdBottomContainer = llAutoReplySettingsAdBottomContainer;
    this.llAutoReplySettingsContactContainer = llAutoReplySettingsContactContainer;
    this.llAutoReplySettingsEnabledContainer = llAutoReplySettingsEnabledContainer;
    this.rvAutoReplySettingsMessage = rvAutoReplySettingsMessage;
    this.rvAutoReplySettingsMode = rvAutoReplySettingsMode;
    this.swAutoReplySettingsContact = swAutoReplySettingsContact;
    this.swAutoReplySettingsStatus = swAutoReplySettingsStatus;
    this.tvAutoReplyAutoActiveModeStatus = tvAutoReplyAutoActiveModeStatus;
    this.tvAutoReplySettingsEdit = tvAutoReplySettingsEdit;
    this.tvAutoReplySettingsHint = tvAutoReplySettingsHint;
    this.tvAutoReplySettingsMessage = tvAutoReplySettingsMessage;
    this.tvAutoReplySettingsOther = tvAutoReplySettingsOther;
    this.tvAutoReplySettingsStatusTitle = tvAutoReplySettingsStatusTitle;
    this.tvAutoReplySettingsTitle = tvAutoReplySettingsTitle;
    this.vAutoReplySettingsAdsBottomCardPadding = vAutoReplySettingsAdsBottomCardPadding;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root class
   * without casting.
   */
  @NonNull
  @Override
  public LinearLayout getRoot()
  {
    return rootView;
  }

  /**
   * Works on a hierarchy that already exists and does no inflation itself; the given root must
   * already contain every id checked below.
   */
  @NonNull

  public static ActivityAutoReplySettingsBinding bind(@NonNull View rootView)
  {

    // id is overwritten before each lookup, so when a check fails it still holds the failing id as
    // control falls out of the nest to the throw. Example: if fl_auto_reply_settings_loading gives
    // null, the first lookup has passed, id holds fl_auto_reply_settings_loading, and the nineteen
    // lookups after it never run.
    int id = R.id.fl_auto_reply_settings_bottom_card_container;
    // Each result is cast to the field's widget type before the null check, so a view of another
    // class under this id makes bind throw ClassCastException instead of the missing-view error.
    FrameLayout flAutoReplySettingsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
    if (flAutoReplySettingsBottomCardContainer != null) {

      id = R.id.fl_auto_reply_settings_loading;
      FrameLayout flAutoReplySettingsLoading = (FrameLayout) b_2.Z(id, rootView);
      if (flAutoReplySettingsLoading != null) {

        id = R.id.iv_auto_reply_settings_back;
        AppCompatImageView ivAutoReplySettingsBack = (AppCompatImageView) b_2.Z(id, rootView);
        if (ivAutoReplySettingsBack != null) {

          id = R.id.iv_auto_reply_settings_edit;
          AppCompatImageView ivAutoReplySettingsEdit = (AppCompatImageView) b_2.Z(id, rootView);
          if (ivAutoReplySettingsEdit != null) {

            // The lookups follow the alphabetical order of the id names, so when several views are
            // missing, only the first one in that order is reported.
            id = R.id.ll_auto_reply_auto_active_driving_mode;
            LinearLayout llAutoReplyAutoActiveDrivingMode = (LinearLayout) b_2.Z(id, rootView);
            if (llAutoReplyAutoActiveDrivingMode != null) {

              id = R.id.ll_auto_reply_setting_top_bar;
              LinearLayout llAutoReplySettingTopBar = (LinearLayout) b_2.Z(id, rootView);
              if (llAutoReplySettingTopBar != null) {

                id = R.id.ll_auto_reply_settings_ad_bottom_container;
                LinearLayout llAutoReplySettingsAdBottomContainer = (LinearLayout) b_2.Z(id, rootView);
                if (llAutoReplySettingsAdBottomContainer != null) {

                  id = R.id.ll_auto_reply_settings_contact_container;
                  LinearLayout llAutoReplySettingsContactContainer = (LinearLayout) b_2.Z(id, rootView);
                  if (llAutoReplySettingsContactContainer != null) {

                    id = R.id.ll_auto_reply_settings_enabled_container;
                    LinearLayout llAutoReplySettingsEnabledContainer = (LinearLayout) b_2.Z(id, rootView);
                    if (llAutoReplySettingsEnabledContainer != null) {

                      id = R.id.rv_auto_reply_settings_message;
                      RecyclerView rvAutoReplySettingsMessage = (RecyclerView) b_2.Z(id, rootView);
                      if (rvAutoReplySettingsMessage != null) {

                        id = R.id.rv_auto_reply_settings_mode;
                        RecyclerView rvAutoReplySettingsMode = (RecyclerView) b_2.Z(id, rootView);
                        if (rvAutoReplySettingsMode != null) {

                          // The two switch ids differ only in their last word, and bind checks
                          // only that each exists and casts to SwitchCompat, so ids swapped in the
                          // layout would bind each field to the other switch with no error here.
                          id = R.id.sw_auto_reply_settings_contact;
                          SwitchCompat swAutoReplySettingsContact = (SwitchCompat) b_2.Z(id, rootView);
                          if (swAutoReplySettingsContact != null) {

                            id = R.id.sw_auto_reply_settings_status;
                            SwitchCompat swAutoReplySettingsStatus = (SwitchCompat) b_2.Z(id, rootView);
                            if (swAutoReplySettingsStatus != null) {

                              // This id begins with tv_auto_reply_auto, so it sorts ahead of the
                              // six tv_auto_reply_settings ids that follow.
                              id = R.id.tv_auto_reply_auto_active_mode_status;
                              AppCompatTextView tvAutoReplyAutoActiveModeStatus = (AppCompatTextView) b_2.Z(id, rootView);
                              if (tvAutoReplyAutoActiveModeStatus != null) {

                                id = R.id.tv_auto_reply_settings_edit;
                                AppCompatTextView tvAutoReplySettingsEdit = (AppCompatTextView) b_2.Z(id, rootView);
                                if (tvAutoReplySettingsEdit != null) {

                                  id = R.id.tv_auto_reply_settings_hint;
                                  AppCompatTextView tvAutoReplySettingsHint = (AppCompatTextView) b_2.Z(id, rootView);
                                  if (tvAutoReplySettingsHint != null) {

                                    id = R.id.tv_auto_reply_settings_message;
                                    AppCompatTextView tvAutoReplySettingsMessage = (AppCompatTextView) b_2.Z(id, rootView);
                                    if (tvAutoReplySettingsMessage != null) {

                                      id = R.id.tv_auto_reply_settings_other;
                                      AppCompatTextView tvAutoReplySettingsOther = (AppCompatTextView) b_2.Z(id, rootView);
                                      if (tvAutoReplySettingsOther != null) {

                                        id = R.id.tv_auto_reply_settings_status_title;
                                        AppCompatTextView tvAutoReplySettingsStatusTitle = (AppCompatTextView) b_2.Z(id, rootView);
                                        if (tvAutoReplySettingsStatusTitle != null) {

                                          id = R.id.tv_auto_reply_settings_title;
                                          AppCompatTextView tvAutoReplySettingsTitle = (AppCompatTextView) b_2.Z(id, rootView);
                                          if (tvAutoReplySettingsTitle != null) {

                                            // The last lookup in the chain; only once it is
                                            // non-null have all 21 views been found.
                                            id = R.id.v_auto_reply_settings_ads_bottom_card_padding;
                                            // No cast here because the field is typed View, so any
                                            // view class with this id is accepted.
                                            View vAutoReplySettingsAdsBottomCardPadding = b_2.Z(id, rootView);
                                            if (vAutoReplySettingsAdsBottomCardPadding != null) {

                                              // The root is cast to LinearLayout to match getRoot;
                                              // a root of any other class throws
                                              // ClassCastException here, after all 21 lookups have
                                              // already succeeded.
                                              return new ActivityAutoReplySettingsBinding((LinearLayout) rootView, flAutoReplySettingsBottomCardContainer, flAutoReplySettingsLoading, ivAutoReplySettingsBack, ivAutoReplySettingsEdit, llAutoReplyAutoActiveDrivingMode, llAutoReplySettingTopBar, llAutoReplySettingsAdBottomContainer, llAutoReplySettingsContactContainer, llAutoReplySettingsEnabledContainer, rvAutoReplySettingsMessage, rvAutoReplySettingsMode, swAutoReplySettingsContact, swAutoReplySettingsStatus, tvAutoReplyAutoActiveModeStatus, tvAutoReplySettingsEdit, tvAutoReplySettingsHint, tvAutoReplySettingsMessage, tvAutoReplySettingsOther, tvAutoReplySettingsStatusTitle, tvAutoReplySettingsTitle, vAutoReplySettingsAdsBottomCardPadding);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only by falling out of the nest after some lookup returned null, so every such path
    // ends in the throw and the return above is the only normal exit. getResourceName turns the
    // numeric id into its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    // In the case traced at the first lookup, the message ends with the resource name of
    // fl_auto_reply_settings_loading.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAutoReplySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is never taken
    // on this path.
    return inflate(inflater, (ViewGroup) null, false);
  }

  @NonNull
  public static ActivityAutoReplySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the parent then only supplies
    // layout parameters for the root, and any attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_auto_reply_settings, parent, false);
    if (attachToParent) {
      // Attaching here means the returned binding's getRoot is this inflated view, not the parent
      // it was added to.
      parent.addView(root);
    }
    // bind is where the required children are checked, so a layout missing one throws here,
    // possibly after the root has already been added to the parent.
    return bind(root);
  }
}
