/*
 * Binds the fragment_sticker_mine layout, a FrameLayout root holding one RecyclerView, to a typed
 * object. The inflate overloads create the tree and pass it to bind, which finds the single child
 * and either builds the binding or throws an exception naming the missing ID.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentStickerMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStickerMine;

  private FragmentStickerMineBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStickerMine) {
    this.rootView = rootView;
    this.rvStickerMine = rvStickerMine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens below, so the inflated
    // root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_sticker_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerMineBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // There is only one lookup, so any failure here reports rv_sticker_mine.
    missingId: {
      id = R.id.rv_sticker_mine;
      RecyclerView rvStickerMine = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerMine == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child is found; any other root type throws
      // ClassCastException.
      return new FragmentStickerMineBinding((FrameLayout) rootView, rvStickerMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
