/*
 * Wraps one inflated item_manager_folder_add_folder layout: a RelativeLayout root with an image
 * view and a text view. Unlike the other children, folderManagerAddRootView is not looked up; it
 * is the root itself. So bind checks only two ids before building the binding, and throws
 * NullPointerException naming the first missing one.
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

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemManagerFolderAddFolderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout folderManagerAddRootView;

  @NonNull
  public final AppCompatImageView ivAddFolderItem;

  @NonNull
  public final TextView tvAddItemName;

  private ItemManagerFolderAddFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout folderManagerAddRootView, @NonNull AppCompatImageView ivAddFolderItem,
      @NonNull TextView tvAddItemName) {
    this.rootView = rootView;
    this.folderManagerAddRootView = folderManagerAddRootView;
    this.ivAddFolderItem = ivAddFolderItem;
    this.tvAddItemName = tvAddItemName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerFolderAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerFolderAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only provides layout params. When true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_manager_folder_add_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerFolderAddFolderBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // The root itself is cast here instead of being looked up, so this field cannot be missing
      // and needs no id. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout folderManagerAddRootView = (RelativeLayout) rootView;

      // id is assigned only now, so a break always reports one of the two looked-up children,
      // never the root.
      id = R.id.ivAddFolderItem;
      AppCompatImageView ivAddFolderItem = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivAddFolderItem == null) {
        break missingId;
      }

      id = R.id.tvAddItemName;
      TextView tvAddItemName = (TextView) b_2.Z(id, rootView);
      if (tvAddItemName == null) {
        break missingId;
      }

      // rootView and folderManagerAddRootView arrive as the same view, cast twice.
      return new ItemManagerFolderAddFolderBinding((RelativeLayout) rootView,
          folderManagerAddRootView, ivAddFolderItem, tvAddItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
