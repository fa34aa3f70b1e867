/*
 * Holds typed references to a loading FrameLayout, a placeholder LinearLayout and a picture
 * RecyclerView inside a FrameLayout-rooted layout. inflate builds the tree from
 * fragment_gif_panel_category and hands its root to bind. bind fetches each child by id in a fixed
 * order, null-checks it, and calls the private constructor only after all three pass. The first
 * missing child ends the lookup and throws with that child's resource name, so a returned binding
 * never holds a null view.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it reaches the
 * constructor only after every null check has passed.
 */
public final class FragmentGifPanelCategoryBinding {
  /**
   * Kept private and exposed through getRoot and getRootView; the second returns it as a
   * FrameLayout without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGifPanelCategoryLoading;

  @NonNull
  public final LinearLayout llGifPanelCategoryPlaceholder;

  @NonNull
  public final RecyclerView rvGifPanelCategoryPicture;

  private FragmentGifPanelCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGifPanelCategoryLoading,
      @NonNull LinearLayout llGifPanelCategoryPlaceholder,
      @NonNull RecyclerView rvGifPanelCategoryPicture) {
    this.rootView = rootView;
    this.flGifPanelCategoryLoading = flGifPanelCategoryLoading;
    this.llGifPanelCategoryPlaceholder = llGifPanelCategoryPlaceholder;
    this.rvGifPanelCategoryPicture = rvGifPanelCategoryPicture;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentGifPanelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifPanelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from parent without
    // attaching, so attaching stays a separate step below.
    View root = inflater.inflate(R.layout.fragment_gif_panel_category, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifPanelCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump to the single throw below, with id still holding the
    // id that was just tried.
    missingId: {
      id = R.id.fl_gif_panel_category_loading;
      FrameLayout flGifPanelCategoryLoading = (FrameLayout) b_2.Z(id, rootView);
      if (flGifPanelCategoryLoading == null) {
        break missingId;
      }

      id = R.id.ll_gif_panel_category_placeholder;
      LinearLayout llGifPanelCategoryPlaceholder = (LinearLayout) b_2.Z(id, rootView);
      if (llGifPanelCategoryPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_gif_panel_category_picture;
      RecyclerView rvGifPanelCategoryPicture = (RecyclerView) b_2.Z(id, rootView);
      if (rvGifPanelCategoryPicture == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentGifPanelCategoryBinding((FrameLayout) rootView, flGifPanelCategoryLoading,
          llGifPanelCategoryPlaceholder, rvGifPanelCategoryPicture);
    }
    // Reached only through a break. If the loading frame is found but the placeholder is not, id
    // is ll_gif_panel_category_placeholder and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
