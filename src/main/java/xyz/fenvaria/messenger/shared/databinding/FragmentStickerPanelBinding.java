/*
 * Binds fragment_sticker_panel, a FrameLayout root with two FrameLayouts and two RecyclerViews,
 * into final typed fields. Both inflate overloads end in bind, which looks up the four children in
 * a fixed order and constructs the binding only when none is missing. The single-argument inflate
 * is shorthand for inflating with a null parent and no attach.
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

public final class FragmentStickerPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flStickerPanelAdd;

  @NonNull
  public final FrameLayout flStickerPanelLoading;

  @NonNull
  public final RecyclerView rvStickerPanelCategory;

  @NonNull
  public final RecyclerView rvStickerPanelContent;

  private FragmentStickerPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flStickerPanelAdd, @NonNull FrameLayout flStickerPanelLoading,
      @NonNull RecyclerView rvStickerPanelCategory, @NonNull RecyclerView rvStickerPanelContent) {
    this.rootView = rootView;
    this.flStickerPanelAdd = flStickerPanelAdd;
    this.flStickerPanelLoading = flStickerPanelLoading;
    this.rvStickerPanelCategory = rvStickerPanelCategory;
    this.rvStickerPanelContent = rvStickerPanelContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value as the inflated root; with
    // true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_sticker_panel, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPanelBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup. For example, if flStickerPanelAdd is found but the loading
    // frame is not, id is still R.id.fl_sticker_panel_loading when the exception message is built.
    missingId: {
      id = R.id.fl_sticker_panel_add;
      FrameLayout flStickerPanelAdd = (FrameLayout) b_2.Z(id, rootView);
      if (flStickerPanelAdd == null) {
        break missingId;
      }

      id = R.id.fl_sticker_panel_loading;
      FrameLayout flStickerPanelLoading = (FrameLayout) b_2.Z(id, rootView);
      if (flStickerPanelLoading == null) {
        break missingId;
      }

      id = R.id.rv_sticker_panel_category;
      RecyclerView rvStickerPanelCategory = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerPanelCategory == null) {
        break missingId;
      }

      id = R.id.rv_sticker_panel_content;
      RecyclerView rvStickerPanelContent = (RecyclerView) b_2.Z(id, rootView);
      if (rvStickerPanelContent == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing-ID error.
      return new FragmentStickerPanelBinding((FrameLayout) rootView, flStickerPanelAdd,
          flStickerPanelLoading, rvStickerPanelCategory, rvStickerPanelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
