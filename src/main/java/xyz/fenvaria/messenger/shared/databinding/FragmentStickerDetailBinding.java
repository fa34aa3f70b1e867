/*
 * Holds typed references to the root LinearLayout and ten child views of the
 * fragment_sticker_detail layout, so callers reach them as fields instead of looking each one up
 * by ID. Either inflate overload creates the view tree and hands it to bind, or a caller passes an
 * existing tree straight to bind. bind fetches the children in a fixed order and builds the object
 * only once all ten are found. Every field is final and set once in the private constructor, so an
 * instance always refers to the tree it was bound to.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.ProgressButton;

public final class FragmentStickerDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStickerDetailLoading;

  @NonNull
  public final AppCompatImageView ivStickerDetailBack;

  @NonNull
  public final AppCompatImageView ivStickerDetailBanner;

  @NonNull
  public final AppCompatImageView ivStickerDetailThumbnail;

  @NonNull
  public final LinearLayout llStickerDetailTopBar;

  @NonNull
  public final ProgressButton pbStickerDetailDownload;

  @NonNull
  public final RecyclerView rvStickerDetail;

  @NonNull
  public final AppCompatTextView tvStickerDetailCount;

  @NonNull
  public final AppCompatTextView tvStickerDetailName;

  @NonNull
  public final AppCompatTextView tvStickerDetailTitle;

  /**
   * Private, so the only path to an instance is bind, which has already checked every argument for
   * null.
   */
  private FragmentStickerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flStickerDetailLoading,
      @NonNull AppCompatImageView ivStickerDetailBack,
      @NonNull AppCompatImageView ivStickerDetailBanner,
      @NonNull AppCompatImageView ivStickerDetailThumbnail,
      @NonNull LinearLayout llStickerDetailTopBar, @NonNull ProgressButton pbStickerDetailDownload,
      @NonNull RecyclerView rvStickerDetail, @NonNull AppCompatTextView tvStickerDetailCount,
      @NonNull AppCompatTextView tvStickerDetailName,
      @NonNull AppCompatTextView tvStickerDetailTitle) {
    this.rootView = rootView;
    this.flStickerDetailLoading = flStickerDetailLoading;
    this.ivStickerDetailBack = ivStickerDetailBack;
    this.ivStickerDetailBanner = ivStickerDetailBanner;
    this.ivStickerDetailThumbnail = ivStickerDetailThumbnail;
    this.llStickerDetailTopBar = llStickerDetailTopBar;
    this.pbStickerDetailDownload = pbStickerDetailDownload;
    this.rvStickerDetail = rvStickerDetail;
    this.tvStickerDetailCount = tvStickerDetailCount;
    this.tvStickerDetailName = tvStickerDetailName;
    this.tvStickerDetailTitle = tvStickerDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes have nothing to build
    // LayoutParams from, so they are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. With a parent, the inflater still builds
    // LayoutParams from it, and with false it returns the inflated root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_sticker_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // last ID tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.fl_sticker_detail_loading;
      // Only a null result takes the break. A non-null view of another class fails this cast with
      // ClassCastException instead of reaching the missing-ID message.
      FrameLayout flStickerDetailLoading = (FrameLayout) b_2.Z(id, rootView);
      if (flStickerDetailLoading == null) {
        break missingId;
      }

      id = R.id.iv_sticker_detail_back;
      AppCompatImageView ivStickerDetailBack = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_sticker_detail_banner;
      AppCompatImageView ivStickerDetailBanner = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerDetailBanner == null) {
        break missingId;
      }

      id = R.id.iv_sticker_detail_thumbnail;
      AppCompatImageView ivStickerDetailThumbnail = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerDetailThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_sticker_detail_top_bar;
      LinearLayout llStickerDetailTopBar = (LinearLayout) b_2.Z(id, rootView);
      if (llStickerDetailTopBar == null) {
        break missingId;
      }

      id = R.id.pb_sticker_detail_download;
      ProgressButton pbStickerDetailDownload = (ProgressButton) b_2.Z(id, rootView);
      if (pbStickerDetailDownload == null) {
        break missingId;
      }

      id = R.id.rv_sticker_detail;
      RecyclerView rvStickerDetail = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerDetail == null) {
        break missingId;
      }

      id = R.id.tv_sticker_detail_count;
      AppCompatTextView tvStickerDetailCount = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerDetailCount == null) {
        break missingId;
      }

      id = R.id.tv_sticker_detail_name;
      AppCompatTextView tvStickerDetailName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerDetailName == null) {
        break missingId;
      }

      id = R.id.tv_sticker_detail_title;
      AppCompatTextView tvStickerDetailTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerDetailTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentStickerDetailBinding((LinearLayout) rootView, flStickerDetailLoading,
          ivStickerDetailBack, ivStickerDetailBanner, ivStickerDetailThumbnail,
          llStickerDetailTopBar, pbStickerDetailDownload, rvStickerDetail, tvStickerDetailCount,
          tvStickerDetailName, tvStickerDetailTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing thumbnail is
    // reported by the name of R.id.iv_sticker_detail_thumbnail, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
