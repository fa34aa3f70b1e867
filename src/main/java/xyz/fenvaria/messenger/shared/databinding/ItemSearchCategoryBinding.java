/*
 * Binds item_search_category, a RelativeLayout holding an AppCompatImageView and a TextView, to a
 * holder with two public fields. Either inflate overload builds the tree and calls bind. bind
 * looks up the image first, then the title, and builds the holder only if both are found.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AppCompatImageView field, so the view under R.id.iv_search_category_image must be that class
   * or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final AppCompatImageView ivSearchCategoryImage;

  @NonNull
  public final TextView tvSearchCategoryTitle;

  private ItemSearchCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSearchCategoryImage,
      @NonNull TextView tvSearchCategoryTitle) {
    this.rootView = rootView;
    this.ivSearchCategoryImage = ivSearchCategoryImage;
    this.tvSearchCategoryTitle = tvSearchCategoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater apply the root's layout_* attributes, while attachToRoot
    // false keeps the RelativeLayout as the return value.
    View root = inflater.inflate(R.layout.item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.iv_search_category_image;
      AppCompatImageView ivSearchCategoryImage = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivSearchCategoryImage == null) {
        break missingId;
      }

      id = R.id.tv_search_category_title;
      TextView tvSearchCategoryTitle = (TextView) b_2.Z(id, rootView);
      if (tvSearchCategoryTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a missing child is reported before a mistyped root.
      return new ItemSearchCategoryBinding((RelativeLayout) rootView, ivSearchCategoryImage,
          tvSearchCategoryTitle);
    }
    // For example, a layout without tv_search_category_title yields a message ending in that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
