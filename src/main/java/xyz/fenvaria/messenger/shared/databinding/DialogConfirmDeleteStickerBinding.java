/*
 * Binds the dialog_confirm_delete_sticker layout, a RelativeLayout root with four text views for
 * cancel, content, delete and title. inflate creates the tree and passes it to bind. bind checks
 * each child in that order and constructs the holder only when none is null; otherwise it throws
 * naming the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogConfirmDeleteStickerBinding {
  private final RelativeLayout rootView;

  public final TextView tvDeleteStickerCancel;

  public final TextView tvDeleteStickerContent;

  public final TextView tvDeleteStickerDelete;

  public final TextView tvDeleteStickerTitle;

  private DialogConfirmDeleteStickerBinding(RelativeLayout rootView,
      TextView tvDeleteStickerCancel, TextView tvDeleteStickerContent,
      TextView tvDeleteStickerDelete, TextView tvDeleteStickerTitle) {
    this.rootView = rootView;
    this.tvDeleteStickerCancel = tvDeleteStickerCancel;
    this.tvDeleteStickerContent = tvDeleteStickerContent;
    this.tvDeleteStickerDelete = tvDeleteStickerDelete;
    this.tvDeleteStickerTitle = tvDeleteStickerTitle;
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Returns the root with its concrete RelativeLayout type; getRoot hands back the same object as
   * a View.
   */
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static DialogConfirmDeleteStickerBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Breaking out of the labelled block skips the return, leaving id at the failed lookup for the
    // code after the block.
    missingId: {
      id = R.id.tv_delete_sticker_cancel;
      TextView tvDeleteStickerCancel = (TextView) b_2.Z(id, rootView);
      if (tvDeleteStickerCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_sticker_content;
      TextView tvDeleteStickerContent = (TextView) b_2.Z(id, rootView);
      if (tvDeleteStickerContent == null) {
        break missingId;
      }

      id = R.id.tv_delete_sticker_delete;
      TextView tvDeleteStickerDelete = (TextView) b_2.Z(id, rootView);
      if (tvDeleteStickerDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_sticker_title;
      TextView tvDeleteStickerTitle = (TextView) b_2.Z(id, rootView);
      if (tvDeleteStickerTitle == null) {
        break missingId;
      }

      return new DialogConfirmDeleteStickerBinding((RelativeLayout) rootView, tvDeleteStickerCancel,
          tvDeleteStickerContent, tvDeleteStickerDelete, tvDeleteStickerTitle);
    }
    // The local String reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // bound holder. If tv_delete_sticker_title is missing, the message ends with
    // package:id/tv_delete_sticker_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogConfirmDeleteStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConfirmDeleteStickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_delete_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
