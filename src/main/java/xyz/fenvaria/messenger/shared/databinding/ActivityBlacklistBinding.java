/*
 * Holds typed references to the views of the activity_blacklist layout, so callers reach them
 * through fields instead of repeated lookups. Each inflate overload turns the layout into a view
 * tree and hands its root to bind. bind resolves twenty-four ids under that root, wraps one of
 * them in a nested ViewEditBannerPlaceholderBinding, and passes everything to the private
 * constructor. If any id yields null, binding stops and a NullPointerException names that id. The
 * fields are final, so a built instance stays tied to the one tree it was bound from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityBlacklistBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, whose return type is
   * narrowed to FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsBottomCardContainer;

  /**
   * Not a raw view: bind wraps the view found for this id in its own binding, so the placeholder's
   * children are reached through this object.
   */
  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final FragmentContainerView fcvBlockContainer;

  @NonNull
  public final AppCompatImageView ivBlacklistBack;

  @NonNull
  public final AppCompatImageView ivBlacklistContact;

  @NonNull
  public final AppCompatImageView ivBlacklistIcon;

  @NonNull
  public final AppCompatImageView ivBlacklistKeyword;

  @NonNull
  public final LinearLayout llAcceptContainer;

  /**
   * Declared as a RelativeLayout, and bind casts the found view to exactly this type, so the
   * layout element with this id must be a RelativeLayout or one of its subclasses, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAddContainer;

  @NonNull
  public final LinearLayout llMessageBlockContainer;

  @NonNull
  public final LinearLayout llToolbarContainer;

  @NonNull
  public final RelativeLayout rlBlockContainer;

  @NonNull
  public final RelativeLayout rlContactContainer;

  @NonNull
  public final RelativeLayout rlKeywordContainer;

  @NonNull
  public final RelativeLayout rlMiddleContainer;

  @NonNull
  public final SwitchCompat scBlacklistAcceptContacts;

  @NonNull
  public final SwitchCompat scBlacklistNotificationSetting;

  @NonNull
  public final AppCompatTextView tvBlacklistTitle;

  @NonNull
  public final AppCompatTextView tvBlockConversationNumber;

  @NonNull
  public final AppCompatTextView tvBlockNumber;

  @NonNull
  public final AppCompatTextView tvBlockTitle;

  @NonNull
  public final AppCompatTextView tvContactNumber;

  @NonNull
  public final AppCompatTextView tvUnreadNumber;

  @NonNull
  public final LinearLayout viewAdBottomRootContainer;

  /**
   * Private, so instances come only from bind after every view has passed its null check; the
   * arguments are stored as given, in the same order bind supplies them.
   */
  private ActivityBlacklistBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsBottomCardContainer,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull FragmentContainerView fcvBlockContainer, @NonNull AppCompatImageView ivBlacklistBack,
      @NonNull AppCompatImageView ivBlacklistContact,
      @NonNull AppCompatImageView ivBlacklistIcon, @NonNull AppCompatImageView ivBlacklistKeyword,
      @NonNull LinearLayout llAcceptContainer, @NonNull RelativeLayout llAddContainer,
      @NonNull LinearLayout llMessageBlockContainer, @NonNull LinearLayout llToolbarContainer,
      @NonNull RelativeLayout rlBlockContainer, @NonNull RelativeLayout rlContactContainer,
      @NonNull RelativeLayout rlKeywordContainer, @NonNull RelativeLayout rlMiddleContainer,
      @NonNull SwitchCompat scBlacklistAcceptContacts,
      @NonNull SwitchCompat scBlacklistNotificationSetting,
      @NonNull AppCompatTextView tvBlacklistTitle,
      @NonNull AppCompatTextView tvBlockConversationNumber,
      @NonNull AppCompatTextView tvBlockNumber, @NonNull AppCompatTextView tvBlockTitle,
      @NonNull AppCompatTextView tvContactNumber, @NonNull AppCompatTextView tvUnreadNumber,
      @NonNull LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.fcvBlockContainer = fcvBlockContainer;
    this.ivBlacklistBack = ivBlacklistBack;
    this.ivBlacklistContact = ivBlacklistContact;
    this.ivBlacklistIcon = ivBlacklistIcon;
    this.ivBlacklistKeyword = ivBlacklistKeyword;
    this.llAcceptContainer = llAcceptContainer;
    this.llAddContainer = llAddContainer;
    this.llMessageBlockContainer = llMessageBlockContainer;
    this.llToolbarContainer = llToolbarContainer;
    this.rlBlockContainer = rlBlockContainer;
    this.rlContactContainer = rlContactContainer;
    this.rlKeywordContainer = rlKeywordContainer;
    this.rlMiddleContainer = rlMiddleContainer;
    this.scBlacklistAcceptContacts = scBlacklistAcceptContacts;
    this.scBlacklistNotificationSetting = scBlacklistNotificationSetting;
    this.tvBlacklistTitle = tvBlacklistTitle;
    this.tvBlockConversationNumber = tvBlockConversationNumber;
    this.tvBlockNumber = tvBlockNumber;
    this.tvBlockTitle = tvBlockTitle;
    this.tvContactNumber = tvContactNumber;
    this.tvUnreadNumber = tvUnreadNumber;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  /**
   * Returns the same root instance on every call, the one bind received, cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; without a parent, the
   * inflater does not turn the root's layout attributes into LayoutParams, so the container the
   * caller later adds the root to decides its size.
   */
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // parent.addView throws NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view is reported only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and casts each result to its field's type; a wrong
   * type throws ClassCastException at once, while a null result jumps past the labeled block.
   * Because id is overwritten before every lookup, after a jump it holds exactly the id that
   * failed, and when several views are absent only the first in this order is reported.
   */
  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left only by the return at its end or by a break, so the code after it runs
    // only when a view is missing.
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      // Kept as a plain View because this result is wrapped in a nested binding rather than cast.
      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so it never receives null.
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceViewBinding = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.fcv_block_container;
      FragmentContainerView fcvBlockContainer = (FragmentContainerView) b_2.Z(id, rootView);
      if (fcvBlockContainer == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_back;
      AppCompatImageView ivBlacklistBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivBlacklistBack == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_contact;
      AppCompatImageView ivBlacklistContact = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivBlacklistContact == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_icon;
      AppCompatImageView ivBlacklistIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivBlacklistIcon == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_keyword;
      AppCompatImageView ivBlacklistKeyword = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivBlacklistKeyword == null) {
        break missingId;
      }

      id = R.id.ll_accept_container;
      LinearLayout llAcceptContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llAcceptContainer == null) {
        break missingId;
      }

      id = R.id.ll_add_container;
      RelativeLayout llAddContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (llAddContainer == null) {
        break missingId;
      }

      id = R.id.ll_message_block_container;
      LinearLayout llMessageBlockContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMessageBlockContainer == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_container;
      LinearLayout llToolbarContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llToolbarContainer == null) {
        break missingId;
      }

      id = R.id.rl_block_container;
      RelativeLayout rlBlockContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlBlockContainer == null) {
        break missingId;
      }

      id = R.id.rl_contact_container;
      RelativeLayout rlContactContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlContactContainer == null) {
        break missingId;
      }

      id = R.id.rl_keyword_container;
      RelativeLayout rlKeywordContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlKeywordContainer == null) {
        break missingId;
      }

      id = R.id.rl_middle_container;
      RelativeLayout rlMiddleContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlMiddleContainer == null) {
        break missingId;
      }

      id = R.id.sc_blacklist_accept_contacts;
      SwitchCompat scBlacklistAcceptContacts = (SwitchCompat) b_2.Z(id, rootView);
      if (scBlacklistAcceptContacts == null) {
        break missingId;
      }

      id = R.id.sc_blacklist_notification_setting;
      SwitchCompat scBlacklistNotificationSetting = (SwitchCompat) b_2.Z(id, rootView);
      if (scBlacklistNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_title;
      AppCompatTextView tvBlacklistTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvBlacklistTitle == null) {
        break missingId;
      }

      id = R.id.tv_block_conversation_number;
      AppCompatTextView tvBlockConversationNumber = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvBlockConversationNumber == null) {
        break missingId;
      }

      id = R.id.tv_block_number;
      AppCompatTextView tvBlockNumber = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvBlockNumber == null) {
        break missingId;
      }

      id = R.id.tv_block_title;
      AppCompatTextView tvBlockTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      AppCompatTextView tvContactNumber = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_unread_number;
      AppCompatTextView tvUnreadNumber = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvUnreadNumber == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout here, so a root of any other type fails with
      // ClassCastException even after every child was found.
      return new ActivityBlacklistBinding((FrameLayout) rootView, adsBottomCardContainer,
          bottomBannerProPlaceViewBinding, fcvBlockContainer, ivBlacklistBack, ivBlacklistContact,
          ivBlacklistIcon, ivBlacklistKeyword, llAcceptContainer, llAddContainer,
          llMessageBlockContainer, llToolbarContainer, rlBlockContainer, rlContactContainer,
          rlKeywordContainer, rlMiddleContainer, scBlacklistAcceptContacts,
          scBlacklistNotificationSetting, tvBlacklistTitle, tvBlockConversationNumber,
          tvBlockNumber, tvBlockTitle, tvContactNumber, tvUnreadNumber, viewAdBottomRootContainer);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so neither bind nor inflate declares a
    // checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
