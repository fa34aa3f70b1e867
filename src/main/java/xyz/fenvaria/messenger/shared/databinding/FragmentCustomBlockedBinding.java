/*
 * Gives typed references to the fourteen child views of the fragment_custom_blocked layout, whose
 * root is a RelativeLayout. inflate creates the layout and hands its root to bind. bind checks the
 * children one by one in field order and either builds the binding from all of them or throws a
 * NullPointerException naming the first absent ID. The placeholder at bottom_banner_pro_place_view
 * is stored as a ViewEditBannerPlaceholderBinding, and the two bottom-line views are kept as plain
 * View objects, so bind needs no cast for them.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentCustomBlockedBinding {
  /**
   * This root is a RelativeLayout, so getRoot returns that type and bind casts the given root to
   * it.
   */
  private final RelativeLayout rootView;

  public final FrameLayout adsBottomCardContainer;

  /**
   * A nested binding built in bind from the placeholder view once that view is found, not the
   * placeholder view itself.
   */
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  public final AppCompatImageView ivCustomBlockBack;

  public final LinearLayout llBlockContactContainer;

  public final LinearLayout llBlockKeywordContainer;

  public final LinearLayout llBlockTopContainer;

  public final LinearLayout llCustomBlockToolbar;

  public final TextView tvBlockContact;

  public final TextView tvBlockKeyword;

  public final AppCompatTextView tvCustomBlockTitle;

  public final LinearLayout viewAdBottomRootContainer;

  /**
   * Declared as plain View, so any view type at this ID is accepted; the same holds for
   * viewBlockKeywordsBottomLine.
   */
  public final View viewBlockContactBottomLine;

  public final View viewBlockKeywordsBottomLine;

  public final ViewPager2 vpBlock;

  private FragmentCustomBlockedBinding(RelativeLayout rootView, FrameLayout adsBottomCardContainer,
      ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      AppCompatImageView ivCustomBlockBack, LinearLayout llBlockContactContainer,
      LinearLayout llBlockKeywordContainer, LinearLayout llBlockTopContainer,
      LinearLayout llCustomBlockToolbar, TextView tvBlockContact, TextView tvBlockKeyword,
      AppCompatTextView tvCustomBlockTitle, LinearLayout viewAdBottomRootContainer,
      View viewBlockContactBottomLine, View viewBlockKeywordsBottomLine, ViewPager2 vpBlock) {
    this.rootView = rootView;
    this.adsBottomCardContainer = adsBottomCardContainer;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.ivCustomBlockBack = ivCustomBlockBack;
    this.llBlockContactContainer = llBlockContactContainer;
    this.llBlockKeywordContainer = llBlockKeywordContainer;
    this.llBlockTopContainer = llBlockTopContainer;
    this.llCustomBlockToolbar = llCustomBlockToolbar;
    this.tvBlockContact = tvBlockContact;
    this.tvBlockKeyword = tvBlockKeyword;
    this.tvCustomBlockTitle = tvCustomBlockTitle;
    this.viewAdBottomRootContainer = viewAdBottomRootContainer;
    this.viewBlockContactBottomLine = viewBlockContactBottomLine;
    this.viewBlockKeywordsBottomLine = viewBlockKeywordsBottomLine;
    this.vpBlock = vpBlock;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentCustomBlockedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCustomBlockedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params while attach stays false; root is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a RelativeLayout, because the final constructor call casts it; a
   * different root type throws ClassCastException after all fourteen lookups pass.
   */
  public static FragmentCustomBlockedBinding bind(View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ads_bottom_card_container;
      FrameLayout adsBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (adsBottomCardContainer == null) {
        break missingId;
      }

      // The placeholder is null-checked before it is wrapped; any exception from the nested bind
      // passes straight out of this method, since nothing here catches it.
      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      ViewEditBannerPlaceholderBinding binding_bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.iv_custom_block_back;
      AppCompatImageView ivCustomBlockBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCustomBlockBack == null) {
        break missingId;
      }

      id = R.id.ll_block_contact_container;
      LinearLayout llBlockContactContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBlockContactContainer == null) {
        break missingId;
      }

      id = R.id.ll_block_keyword_container;
      LinearLayout llBlockKeywordContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBlockKeywordContainer == null) {
        break missingId;
      }

      id = R.id.ll_block_top_container;
      LinearLayout llBlockTopContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBlockTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_custom_block_toolbar;
      LinearLayout llCustomBlockToolbar = (LinearLayout) b_2.Z(id, rootView);
      if (llCustomBlockToolbar == null) {
        break missingId;
      }

      id = R.id.tv_block_contact;
      TextView tvBlockContact = (TextView) b_2.Z(id, rootView);
      if (tvBlockContact == null) {
        break missingId;
      }

      id = R.id.tv_block_keyword;
      TextView tvBlockKeyword = (TextView) b_2.Z(id, rootView);
      if (tvBlockKeyword == null) {
        break missingId;
      }

      id = R.id.tv_custom_block_title;
      AppCompatTextView tvCustomBlockTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCustomBlockTitle == null) {
        break missingId;
      }

      id = R.id.view_ad_bottom_root_container;
      LinearLayout viewAdBottomRootContainer = (LinearLayout) b_2.Z(id, rootView);
      if (viewAdBottomRootContainer == null) {
        break missingId;
      }

      id = R.id.view_block_contact_bottom_line;
      View viewBlockContactBottomLine = b_2.Z(id, rootView);
      if (viewBlockContactBottomLine == null) {
        break missingId;
      }

      id = R.id.view_block_keywords_bottom_line;
      View viewBlockKeywordsBottomLine = b_2.Z(id, rootView);
      if (viewBlockKeywordsBottomLine == null) {
        break missingId;
      }

      // vp_block is checked last, so a layout missing both vp_block and tv_block_contact reports
      // only tv_block_contact, the earlier of the two.
      id = R.id.vp_block;
      ViewPager2 vpBlock = (ViewPager2) b_2.Z(id, rootView);
      if (vpBlock == null) {
        break missingId;
      }

      return new FragmentCustomBlockedBinding((RelativeLayout) rootView, adsBottomCardContainer,
          binding_bottomBannerProPlaceView, ivCustomBlockBack, llBlockContactContainer,
          llBlockKeywordContainer, llBlockTopContainer, llCustomBlockToolbar, tvBlockContact,
          tvBlockKeyword, tvCustomBlockTitle, viewAdBottomRootContainer, viewBlockContactBottomLine,
          viewBlockKeywordsBottomLine, vpBlock);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns that number into
    // the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
