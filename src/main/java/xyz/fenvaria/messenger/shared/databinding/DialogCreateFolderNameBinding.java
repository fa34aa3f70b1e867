/*
 * Holds the views of the dialog_create_folder_name layout: an EditText, a clear image, cancel and
 * confirm AppCompatTextViews, and a title TextView under a LinearLayout root. bind checks the five
 * children in order, stops at the first one absent and throws naming it; only otherwise does it
 * call the private constructor. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, and then call bind, so every path to a holder goes through the same
 * checks.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogCreateFolderNameBinding {
  private final LinearLayout rootView;

  public final EditText editText;

  public final ImageView ivClearCategory;

  /**
   * Typed AppCompatTextView rather than TextView, so bind's cast fails if the inflated view under
   * this id is not an AppCompatTextView.
   */
  public final AppCompatTextView tvEditDialogCancel;

  public final AppCompatTextView tvEditDialogConfirm;

  public final TextView tvEditDialogTitle;

  private DialogCreateFolderNameBinding(LinearLayout rootView, EditText editText,
      ImageView ivClearCategory, AppCompatTextView tvEditDialogCancel,
      AppCompatTextView tvEditDialogConfirm, TextView tvEditDialogTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivClearCategory = ivClearCategory;
    this.tvEditDialogCancel = tvEditDialogCancel;
    this.tvEditDialogConfirm = tvEditDialogConfirm;
    this.tvEditDialogTitle = tvEditDialogTitle;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogCreateFolderNameBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Five checks run in sequence, and the tracked id always matches the most recent lookup. If
    // only tv_edit_dialog_title is missing, the message names it after four successful checks.
    missingId: {
      id = R.id.edit_text;
      EditText editText = (EditText) b_2.Z(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_clear_category;
      ImageView ivClearCategory = (ImageView) b_2.Z(id, rootView);
      if (ivClearCategory == null) {
        break missingId;
      }

      id = R.id.tv_edit_dialog_cancel;
      AppCompatTextView tvEditDialogCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvEditDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit_dialog_confirm;
      AppCompatTextView tvEditDialogConfirm = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvEditDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_edit_dialog_title;
      TextView tvEditDialogTitle = (TextView) b_2.Z(id, rootView);
      if (tvEditDialogTitle == null) {
        break missingId;
      }

      return new DialogCreateFolderNameBinding((LinearLayout) rootView, editText, ivClearCategory,
          tvEditDialogCancel, tvEditDialogConfirm, tvEditDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCreateFolderNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCreateFolderNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent from the one-argument overload leaves the root's layout attributes without
    // params. A real parent supplies them even though the root is not attached at this step.
    View root = inflater.inflate(R.layout.dialog_create_folder_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
