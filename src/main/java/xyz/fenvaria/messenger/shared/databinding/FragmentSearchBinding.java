/*
 * Holds typed references to the views of the fragment_search layout, so callers reach them as
 * fields instead of looking them up again and again. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or calls bind on a root it has already
 * inflated. bind walks a fixed list of 23 ids in order, stops at the first one whose b_2.Z result
 * is null and throws, and otherwise passes every view to the private constructor. The object keeps
 * no other state, and its final fields are set once at construction.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; it is the same View that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a raw View but a nested binding built from the view with id bottom_banner_pro_place_view,
   * so its children are reached through that object's fields.
   */
  @NonNull
  public final ViewEditBannerPlaceholderBinding bottomBannerProPlaceView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FrameLayout flSearchBottomCardContainer;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final ImageView ivSearchEmptyIcon;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final AppCompatImageView ivSearchInputClear;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llSearchAdBottomContainer;

  @NonNull
  public final LinearLayout llSearchContent;

  @NonNull
  public final LinearLayout llSearchTopBar;

  @NonNull
  public final RecyclerView recyclerContact;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlSearchEmptyView;

  @NonNull
  public final RecyclerView rvSearchCategory;

  @NonNull
  public final RecyclerView searchContent;

  @NonNull
  public final RecyclerView searchMediaContent;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView tvSearchCategoryTitle;

  @NonNull
  public final TextView tvSearchEmptyDescription;

  @NonNull
  public final TextView tvSearchInput;

  @NonNull
  public final TextView tvSearchNoRecentContact;

  /**
   * Typed as a plain View, so bind stores it without a cast.
   */
  @NonNull
  public final View vSearchAdsBottomCardPadding;

  /**
   * Private so that instances only come from bind, which has already null-checked every argument;
   * the constructor only stores the references.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEditBannerPlaceholderBinding bottomBannerProPlaceView,
      @NonNull ChipGroup chipGroup, @NonNull FrameLayout flSearchBottomCardContainer,
      @NonNull AppCompatImageView ivSearchBack, @NonNull ImageView ivSearchEmptyIcon,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull AppCompatImageView ivSearchInputClear,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llSearchAdBottomContainer,
      @NonNull LinearLayout llSearchContent, @NonNull LinearLayout llSearchTopBar,
      @NonNull RecyclerView recyclerContact, @NonNull RelativeLayout rlSearchContainer,
      @NonNull RelativeLayout rlSearchEmptyView, @NonNull RecyclerView rvSearchCategory,
      @NonNull RecyclerView searchContent, @NonNull RecyclerView searchMediaContent,
      @NonNull EditText searchView, @NonNull TextView tvSearchCategoryTitle,
      @NonNull TextView tvSearchEmptyDescription, @NonNull TextView tvSearchInput,
      @NonNull TextView tvSearchNoRecentContact, @NonNull View vSearchAdsBottomCardPadding) {
    this.rootView = rootView;
    this.bottomBannerProPlaceView = bottomBannerProPlaceView;
    this.chipGroup = chipGroup;
    this.flSearchBottomCardContainer = flSearchBottomCardContainer;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchEmptyIcon = ivSearchEmptyIcon;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchInputClear = ivSearchInputClear;
    this.llContact = llContact;
    this.llSearchAdBottomContainer = llSearchAdBottomContainer;
    this.llSearchContent = llSearchContent;
    this.llSearchTopBar = llSearchTopBar;
    this.recyclerContact = recyclerContact;
    this.rlSearchContainer = rlSearchContainer;
    this.rlSearchEmptyView = rlSearchEmptyView;
    this.rvSearchCategory = rvSearchCategory;
    this.searchContent = searchContent;
    this.searchMediaContent = searchMediaContent;
    this.searchView = searchView;
    this.tvSearchCategoryTitle = tvSearchCategoryTitle;
    this.tvSearchEmptyDescription = tvSearchEmptyDescription;
    this.tvSearchInput = tvSearchInput;
    this.tvSearchNoRecentContact = tvSearchNoRecentContact;
    this.vSearchAdsBottomCardPadding = vSearchAdsBottomCardPadding;
  }

  /**
   * Returns the LinearLayout that bind received, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so no parent container is available to generate layout
   * parameters for the root.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because parent.addView would otherwise
   * throw NullPointerException.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // the parent; passing parent still lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root that bind
      // expects.
      parent.addView(root);
    }
    // A missing required view makes bind throw, so an inflated but incomplete layout never yields
    // a binding.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_search tree and must itself be a LinearLayout, or the
   * final cast throws ClassCastException. Views are taken in a fixed order, and the first null
   * result aborts with a NullPointerException that names that id.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Declared outside the block and shared by every step, so that after a break it still holds
    // the id that failed.
    int id;
    // A labeled block used as a forward jump: each break leaves it straight for the error path
    // below and skips the constructor call.
    missingId: {
      // id is set before each lookup; for example, if chip_group is the first absent view, id
      // equals R.id.chip_group when the break runs, and the message names chip_group.
      id = R.id.bottom_banner_pro_place_view;
      View bottomBannerProPlaceView = b_2.Z(id, rootView);
      if (bottomBannerProPlaceView == null) {
        break missingId;
      }
      // The nested binding is created here, before any later id is checked.
      ViewEditBannerPlaceholderBinding _bottomBannerProPlaceView = ViewEditBannerPlaceholderBinding.bind(bottomBannerProPlaceView);

      id = R.id.chip_group;
      // A null result passes the cast unchanged, so the null check after it still catches an
      // absent view; a non-null view of a different class throws ClassCastException instead of the
      // missing-view error.
      ChipGroup chipGroup = (ChipGroup) b_2.Z(id, rootView);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.fl_search_bottom_card_container;
      FrameLayout flSearchBottomCardContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flSearchBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      AppCompatImageView ivSearchBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_empty_icon;
      ImageView ivSearchEmptyIcon = (ImageView) b_2.Z(id, rootView);
      if (ivSearchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_input_clear;
      AppCompatImageView ivSearchInputClear = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSearchInputClear == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = (LinearLayout) b_2.Z(id, rootView);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_search_ad_bottom_container;
      LinearLayout llSearchAdBottomContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llSearchAdBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_content;
      LinearLayout llSearchContent = (LinearLayout) b_2.Z(id, rootView);
      if (llSearchContent == null) {
        break missingId;
      }

      id = R.id.ll_search_top_bar;
      LinearLayout llSearchTopBar = (LinearLayout) b_2.Z(id, rootView);
      if (llSearchTopBar == null) {
        break missingId;
      }

      id = R.id.recycler_contact;
      RecyclerView recyclerContact = (RecyclerView) b_2.Z(id, rootView);
      if (recyclerContact == null) {
        break missingId;
      }

      id = R.id.rl_search_container;
      RelativeLayout rlSearchContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_search_empty_view;
      RelativeLayout rlSearchEmptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (rlSearchEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_search_category;
      RecyclerView rvSearchCategory = (RecyclerView) b_2.Z(id, rootView);
      if (rvSearchCategory == null) {
        break missingId;
      }

      id = R.id.search_content;
      RecyclerView searchContent = (RecyclerView) b_2.Z(id, rootView);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_media_content;
      RecyclerView searchMediaContent = (RecyclerView) b_2.Z(id, rootView);
      if (searchMediaContent == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) b_2.Z(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_search_category_title;
      TextView tvSearchCategoryTitle = (TextView) b_2.Z(id, rootView);
      if (tvSearchCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_description;
      TextView tvSearchEmptyDescription = (TextView) b_2.Z(id, rootView);
      if (tvSearchEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      TextView tvSearchInput = (TextView) b_2.Z(id, rootView);
      if (tvSearchInput == null) {
        break missingId;
      }

      id = R.id.tv_search_no_recent_contact;
      TextView tvSearchNoRecentContact = (TextView) b_2.Z(id, rootView);
      if (tvSearchNoRecentContact == null) {
        break missingId;
      }

      id = R.id.v_search_ads_bottom_card_padding;
      View vSearchAdsBottomCardPadding = b_2.Z(id, rootView);
      if (vSearchAdsBottomCardPadding == null) {
        break missingId;
      }

      // Reached only when all 23 checks passed. The argument order must match the constructor's
      // parameter order, because several neighbouring parameters share a type and a swap would
      // still compile.
      return new FragmentSearchBinding((LinearLayout) rootView, _bottomBannerProPlaceView, chipGroup,
          flSearchBottomCardContainer, ivSearchBack, ivSearchEmptyIcon, ivSearchIcon,
          ivSearchInputClear, llContact, llSearchAdBottomContainer, llSearchContent, llSearchTopBar,
          recyclerContact, rlSearchContainer, rlSearchEmptyView, rvSearchCategory, searchContent,
          searchMediaContent, searchView, tvSearchCategoryTitle, tvSearchEmptyDescription,
          tvSearchInput, tvSearchNoRecentContact, vSearchAdsBottomCardPadding);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
