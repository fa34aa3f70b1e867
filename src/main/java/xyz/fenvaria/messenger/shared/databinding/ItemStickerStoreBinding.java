/*
 * Holds the three child views of the item_sticker_store layout under its ConstraintLayout root: a
 * ProgressButton, a RecyclerView and a name text view. inflate creates the root and passes it to
 * bind, which resolves the children one by one and builds the holder only when all three are
 * present. The first missing child stops the search and is reported by resource name in a
 * NullPointerException.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.ProgressButton;

public final class ItemStickerStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton pbStickerStoreDownload;

  @NonNull
  public final RecyclerView rvStickerStorePicture;

  @NonNull
  public final AppCompatTextView tvStickerStoreName;

  private ItemStickerStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton pbStickerStoreDownload,
      @NonNull RecyclerView rvStickerStorePicture,
      @NonNull AppCompatTextView tvStickerStoreName) {
    this.rootView = rootView;
    this.pbStickerStoreDownload = pbStickerStoreDownload;
    this.rvStickerStorePicture = rvStickerStorePicture;
    this.tvStickerStoreName = tvStickerStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerStoreBinding bind(@NonNull View rootView) {
    // Each lookup reassigns id before testing, so when control breaks out the variable names
    // exactly the view that failed.
    int id;
    missingId: {
      // Lookups run in the order download button, picture list, name. If both the list and the
      // name are missing, the break happens at the list, so only the list's id appears in the
      // message.
      id = R.id.pb_sticker_store_download;
      ProgressButton pbStickerStoreDownload = (ProgressButton) b_2.Z(id, rootView);
      if (pbStickerStoreDownload == null) {
        break missingId;
      }

      id = R.id.rv_sticker_store_picture;
      RecyclerView rvStickerStorePicture = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerStorePicture == null) {
        break missingId;
      }

      id = R.id.tv_sticker_store_name;
      AppCompatTextView tvStickerStoreName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvStickerStoreName == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ItemStickerStoreBinding((ConstraintLayout) rootView, pbStickerStoreDownload,
          rvStickerStorePicture, tvStickerStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
