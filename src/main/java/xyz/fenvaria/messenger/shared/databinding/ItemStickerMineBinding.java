/*
 * Binds a sticker list item made of a ConstraintLayout root, two AppCompatImageViews, a
 * RecyclerView and an AppCompatTextView. inflate inflates unattached, optionally adds the root to
 * parent, then calls bind. bind checks the four ids in order and throws a NullPointerException
 * naming the first one whose b_2.Z result is null. The holder only keeps references; nothing here
 * sets the RecyclerView's adapter or layout manager.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemStickerMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerMineDelete;

  @NonNull
  public final AppCompatImageView ivStickerMineSort;

  /**
   * This class gives the nested list no adapter, so it shows no items until a caller sets one.
   */
  @NonNull
  public final RecyclerView rvStickerMinePicture;

  @NonNull
  public final AppCompatTextView tvStickerStoreName;

  private ItemStickerMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStickerMineDelete,
      @NonNull AppCompatImageView ivStickerMineSort,
      @NonNull RecyclerView rvStickerMinePicture, @NonNull AppCompatTextView tvStickerStoreName) {
    this.rootView = rootView;
    this.ivStickerMineDelete = ivStickerMineDelete;
    this.ivStickerMineSort = ivStickerMineSort;
    this.rvStickerMinePicture = rvStickerMinePicture;
    this.tvStickerStoreName = tvStickerStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root instead of parent, which is the view
    // bind has to receive.
    View root = inflater.inflate(R.layout.item_sticker_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerMineBinding bind(@NonNull View rootView) {
    // Keeps the value from its last assignment, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.iv_sticker_mine_delete;
      AppCompatImageView ivStickerMineDelete = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerMineDelete == null) {
        break missingId;
      }

      id = R.id.iv_sticker_mine_sort;
      AppCompatImageView ivStickerMineSort = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerMineSort == null) {
        break missingId;
      }

      id = R.id.rv_sticker_mine_picture;
      // Cast before the null check: anything other than a RecyclerView at this id throws
      // ClassCastException, not the missing-view error.
      RecyclerView rvStickerMinePicture = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerMinePicture == null) {
        break missingId;
      }

      id = R.id.tv_sticker_store_name;
      AppCompatTextView tvStickerStoreName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerStoreName == null) {
        break missingId;
      }

      // Reached only after all four checks pass; requires a ConstraintLayout root.
      return new ItemStickerMineBinding((ConstraintLayout) rootView, ivStickerMineDelete,
          ivStickerMineSort, rvStickerMinePicture, tvStickerStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
