/*
 * Binds fragment_sticker_store, a FrameLayout root with a ProgressBar and a RecyclerView, into
 * typed fields. inflate builds the tree and passes it to bind, which looks up the two children in
 * order and either returns the binding or throws an exception naming the first missing ID.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentStickerStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbStickerStoreLoading;

  @NonNull
  public final RecyclerView rvStickerStore;

  private FragmentStickerStoreBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbStickerStoreLoading, @NonNull RecyclerView rvStickerStore) {
    this.rootView = rootView;
    this.pbStickerStoreLoading = pbStickerStoreLoading;
    this.rvStickerStore = rvStickerStore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, together with the manual addView, keeps the inflated root as the value
    // handed to bind while still giving it LayoutParams from parent.
    View root = inflater.inflate(R.layout.fragment_sticker_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerStoreBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A missing progress bar is reported even if the RecyclerView is also absent, because the
    // first break skips the second lookup.
    missingId: {
      id = R.id.pb_sticker_store_loading;
      ProgressBar pbStickerStoreLoading = (ProgressBar) b_2.Z(id, rootView);
      if (pbStickerStoreLoading == null) {
        break missingId;
      }

      id = R.id.rv_sticker_store;
      RecyclerView rvStickerStore = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerStore == null) {
        break missingId;
      }

      return new FragmentStickerStoreBinding((FrameLayout) rootView, pbStickerStoreLoading,
          rvStickerStore);
    }
    // getResourceName turns the integer ID into a readable name for the message. It throws
    // Resources.NotFoundException if the ID is not known to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
