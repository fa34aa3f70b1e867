/*
 * Binds fragment_sticker_panel_category, a FrameLayout root with a placeholder frame, a cover
 * image, a RecyclerView and a text view, into typed final fields. Callers either inflate a new
 * tree, which is passed to bind, or bind an existing one. bind checks the four children in
 * declaration order and stops at the first one that is absent, so an instance exists only when
 * every field can be set non-null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentStickerPanelCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flStickerPanelCategoryPlaceholder;

  @NonNull
  public final AppCompatImageView ivStickerPanelCategoryCover;

  @NonNull
  public final RecyclerView rvStickerPanelCategoryGroup;

  @NonNull
  public final AppCompatTextView tvStickerPanelCategoryDownload;

  /**
   * Private, so instances come only from bind, which supplies each child already checked.
   */
  private FragmentStickerPanelCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flStickerPanelCategoryPlaceholder,
      @NonNull AppCompatImageView ivStickerPanelCategoryCover,
      @NonNull RecyclerView rvStickerPanelCategoryGroup,
      @NonNull AppCompatTextView tvStickerPanelCategoryDownload) {
    this.rootView = rootView;
    this.flStickerPanelCategoryPlaceholder = flStickerPanelCategoryPlaceholder;
    this.ivStickerPanelCategoryCover = ivStickerPanelCategoryCover;
    this.rvStickerPanelCategoryGroup = rvStickerPanelCategoryGroup;
    this.tvStickerPanelCategoryDownload = tvStickerPanelCategoryDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPanelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPanelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root LayoutParams from that
    // parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sticker_panel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPanelCategoryBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // When several children are missing, only the first in this order is reported. For example,
    // with both the cover and the download text absent, the message names
    // iv_sticker_panel_category_cover.
    missingId: {
      id = R.id.fl_sticker_panel_category_placeholder;
      FrameLayout flStickerPanelCategoryPlaceholder = (FrameLayout) b_2.Z(id, rootView);
      if (flStickerPanelCategoryPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_sticker_panel_category_cover;
      AppCompatImageView ivStickerPanelCategoryCover = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerPanelCategoryCover == null) {
        break missingId;
      }

      id = R.id.rv_sticker_panel_category_group;
      RecyclerView rvStickerPanelCategoryGroup = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerPanelCategoryGroup == null) {
        break missingId;
      }

      id = R.id.tv_sticker_panel_category_download;
      // A view with this ID whose type is not AppCompatTextView throws ClassCastException here
      // instead of taking the missing-view path.
      AppCompatTextView tvStickerPanelCategoryDownload = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerPanelCategoryDownload == null) {
        break missingId;
      }

      return new FragmentStickerPanelCategoryBinding((FrameLayout) rootView,
          flStickerPanelCategoryPlaceholder, ivStickerPanelCategoryCover,
          rvStickerPanelCategoryGroup, tvStickerPanelCategoryDownload);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
