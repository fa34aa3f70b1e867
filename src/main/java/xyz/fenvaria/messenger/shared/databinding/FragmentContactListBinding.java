/*
 * Gives typed references to the twelve child views of the fragment_contact_list layout, whose root
 * is a LinearLayout. The inflate overloads build the layout and pass its root to bind. bind looks
 * up the children in field order and stops at the first null result, throwing a
 * NullPointerException that names that resource. The child bottom_banner_pro_place_view is not
 * stored as a view but wrapped in its own ViewEditBannerPlaceholderBinding, so callers reach its
 * contents through that nested binding.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentContactListBinding {
  private final LinearLayout rootView;

  public final FrameLayout adsBottomCardContainer;

  /**
   * Holds a nested binding over the included placeholder view rather than the view itself; it is
   * created inside bind right after the placeholder view is found.
   */
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDone;

  public final AppCompatImageView ivSearchContact;

  /**
   * Typed as a plain ImageView, unlike the three AppCompatImageView fields, so the cast in bind
   * accepts any ImageView at this ID.
   */
  public final ImageView ivSearchConversation;

  public final FrameLayout rlSearchContainer;

  public final RecyclerView rvContactContainer;

  public final LinearLayout top;

  public final TextView tvConversation;

  public final TextView tvTitle;

  public final LinearLayout viewAdBottomRootContainer;

  private FragmentContactListBinding(LinearLayout rootView, FrameLayout adsBottomCardContainer,
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceView, AppCompatImageView ivBack,
      AppCompatImageView ivDone, AppCompatImageView ivSearchContact, ImageView ivSearchConversation,
      FrameLayout rlSearchContainer, RecyclerView rvContactContainer, LinearLayout top,
      TextView tvConversation, TextView tvTitle, LinearLayout viewAdBottomRootContainer) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.ivSearchContact = ivSearchContact;
    this.ivSearchConversation = ivSearchConversation;
    this.rlSearchContainer = rlSearchContainer;
    this.rvContactContainer = rvContactContainer;
    this.top = top;
    this.tvConversation = tvConversation;
    this.tvTitle = tvTitle;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentContactListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater set up layout params for root without
    // adding it; the manual addView below then requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactListBinding bind(View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      // The placeholder is null-checked like the other views before being wrapped; any exception
      // thrown by the nested bind passes out of this method unchanged, since nothing here catches
      // it.
      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      ViewEditBannerPlaceholderBinding binding_bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_search_contact;
      AppCompatImageView ivSearchContact = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSearchContact == null) {
        break missingId;
      }

      id = R.id.ivSearchConversation;
      ImageView ivSearchConversation = (ImageView) b_2.Z(id, rootView);
      if (ivSearchConversation == null) {
        break missingId;
      }

      id = R.id.rlSearchContainer;
      FrameLayout rlSearchContainer = (FrameLayout) b_2.Z(id, rootView);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rv_contact_container;
      RecyclerView rvContactContainer = (RecyclerView) b_2.Z(id, rootView);
      if (rvContactContainer == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = (LinearLayout) b_2.Z(id, rootView);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvConversation;
      TextView tvConversation = (TextView) b_2.Z(id, rootView);
      if (tvConversation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // LinearLayout, so any other root type throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentContactListBinding((LinearLayout) rootView, adsBottomCardContainer,
          binding_bottomBannerProPlaceView, ivBack, ivDone, ivSearchContact, ivSearchConversation,
          rlSearchContainer, rvContactContainer, top, tvConversation, tvTitle,
          viewAdBottomRootContainer);
    }
    // For example, if every view up to tv_title is found but view_ad_bottom_root_container is
    // null, id still holds R.id.view_ad_bottom_root_container and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
