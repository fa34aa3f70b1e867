/*
 * Gives typed access to the item_sticker_panel_content_title layout, whose FrameLayout root holds
 * one AppCompatTextView for the name. The two inflate overloads funnel into bind, and bind is the
 * only route to the private constructor, so a returned binding always carries both views. A layout
 * lacking the name view makes bind fail with a NullPointerException that names the absent
 * resource.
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

public final class ItemStickerPanelContentTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvStickerPanelContentTitleItemName;

  private ItemStickerPanelContentTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvStickerPanelContentTitleItemName) {
    this.rootView = rootView;
    this.tvStickerPanelContentTitleItemName = tvStickerPanelContentTitleItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPanelContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, since no ViewGroup is given; the caller
    // must size and attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPanelContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker_panel_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPanelContentTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sticker_panel_content_title_item_name;
      AppCompatTextView tvStickerPanelContentTitleItemName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerPanelContentTitleItemName == null) {
        break missingId;
      }

      return new ItemStickerPanelContentTitleBinding((FrameLayout) rootView,
          tvStickerPanelContentTitleItemName);
    }
    // Reached only by a break out of the labeled block; getResourceName turns the int id into a
    // readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
