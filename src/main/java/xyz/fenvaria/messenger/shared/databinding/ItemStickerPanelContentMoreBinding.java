/*
 * Binds the sticker panel more item, a FrameLayout root with a single AppCompatTextView. The
 * one-argument inflate passes a null parent and no attach to the three-argument form. That form
 * inflates unattached, optionally adds the root to parent, then calls bind. bind builds the holder
 * or throws a NullPointerException naming R.id.tv_sticker_panel_content_more_item.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemStickerPanelContentMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvStickerPanelContentMoreItem;

  private ItemStickerPanelContentMoreBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvStickerPanelContentMoreItem) {
    this.rootView = rootView;
    this.tvStickerPanelContentMoreItem = tvStickerPanelContentMoreItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPanelContentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPanelContentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the item root rather than parent; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_sticker_panel_content_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPanelContentMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sticker_panel_content_more_item;
      // Cast before the null check, so a wrong view class fails with ClassCastException rather
      // than the missing-view error.
      AppCompatTextView tvStickerPanelContentMoreItem = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerPanelContentMoreItem == null) {
        break missingId;
      }

      // The view handed to bind must be a FrameLayout, or this cast throws.
      return new ItemStickerPanelContentMoreBinding((FrameLayout) rootView,
          tvStickerPanelContentMoreItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
