/*
 * Wraps one inflated item_gif_panel_category layout: a FrameLayout root with a text view and a
 * plain status View. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves both children in order and returns a binding only when both are found. Otherwise it
 * throws NullPointerException naming the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemGifPanelCategoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvGifPanelCategoryItemName;

  @NonNull
  public final View vStickerPanelCategoryItemStatus;

  private ItemGifPanelCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvGifPanelCategoryItemName,
      @NonNull View vStickerPanelCategoryItemStatus) {
    this.rootView = rootView;
    this.tvGifPanelCategoryItemName = tvGifPanelCategoryItemName;
    this.vStickerPanelCategoryItemStatus = vStickerPanelCategoryItemStatus;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifPanelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifPanelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to the parent only on request. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gif_panel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifPanelCategoryBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // The text view is checked first. If both children are missing, the message names
      // tv_gif_panel_category_item_name.
      id = R.id.tv_gif_panel_category_item_name;
      AppCompatTextView tvGifPanelCategoryItemName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGifPanelCategoryItemName == null) {
        break missingId;
      }

      id = R.id.v_sticker_panel_category_item_status;
      // No cast is applied here, so any View type under this id is accepted.
      View vStickerPanelCategoryItemStatus = b_2.Z(id, rootView);
      if (vStickerPanelCategoryItemStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other layout
      // type.
      return new ItemGifPanelCategoryBinding((FrameLayout) rootView, tvGifPanelCategoryItemName,
          vStickerPanelCategoryItemStatus);
    }
    // The numeric id is turned into its full resource name so the message shows which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
