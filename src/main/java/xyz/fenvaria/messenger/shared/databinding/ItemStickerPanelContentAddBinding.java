/*
 * Binds the sticker panel add item, a ConstraintLayout root with one AppCompatTextView whose field
 * name says it carries a count. The two inflate methods end in bind. bind throws a
 * NullPointerException naming R.id.tv_sticker_panel_content_add_item_count if that lookup is null,
 * and otherwise builds the holder.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemStickerPanelContentAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvStickerPanelContentAddItemCount;

  private ItemStickerPanelContentAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvStickerPanelContentAddItemCount) {
    this.rootView = rootView;
    this.tvStickerPanelContentAddItemCount = tvStickerPanelContentAddItemCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPanelContentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPanelContentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; attaching is done below with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_panel_content_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPanelContentAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sticker_panel_content_add_item_count;
      // A view of another class at this id makes the cast throw ClassCastException before the null
      // check.
      AppCompatTextView tvStickerPanelContentAddItemCount = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerPanelContentAddItemCount == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a ConstraintLayout.
      return new ItemStickerPanelContentAddBinding((ConstraintLayout) rootView,
          tvStickerPanelContentAddItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
