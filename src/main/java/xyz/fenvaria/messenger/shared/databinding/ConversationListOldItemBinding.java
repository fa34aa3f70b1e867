/*
 * Binds conversation_list_old_item, a RelativeLayout row with sixteen required children. These are
 * the archive, delete and pin RelativeLayouts, the rowBG and rowFG LinearLayouts, a cb_select
 * CheckBox, the date, name and summary EmojiableTextViews, an image_holder FrameLayout, and six
 * ImageViews. inflate produces the tree, and bind fills the holder only when every id in its
 * alphabetical walk passes the null check. The first failure ends the walk and is reported by
 * resource name in a NullPointerException.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ConversationListOldItemBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout archive;

  public final CheckBox cbSelect;

  public final EmojiableTextView date;

  public final RelativeLayout delete;

  public final FrameLayout imageHolder;

  public final ImageView ivImage;

  public final ImageView ivLink;

  public final ImageView ivWarning;

  public final EmojiableTextView name;

  public final RelativeLayout pin;

  public final ImageView pinnedIndicator;

  public final ImageView pinnedIndicatorImage;

  public final LinearLayout rowBG;

  public final LinearLayout rowFG;

  public final EmojiableTextView summary;

  public final ImageView tvOrigin;

  private ConversationListOldItemBinding(RelativeLayout rootView,
      RelativeLayout archive, CheckBox cbSelect,
      EmojiableTextView date, RelativeLayout delete,
      FrameLayout imageHolder, ImageView ivImage, ImageView ivLink,
      ImageView ivWarning, EmojiableTextView name, RelativeLayout pin,
      ImageView pinnedIndicator, ImageView pinnedIndicatorImage,
      LinearLayout rowBG, LinearLayout rowFG, EmojiableTextView summary,
      ImageView tvOrigin) {
    this.rootView = rootView;
    this.archive = archive;
    this.cbSelect = cbSelect;
    this.date = date;
    this.delete = delete;
    this.imageHolder = imageHolder;
    this.ivImage = ivImage;
    this.ivLink = ivLink;
    this.ivWarning = ivWarning;
    this.name = name;
    this.pin = pin;
    this.pinnedIndicator = pinnedIndicator;
    this.pinnedIndicatorImage = pinnedIndicatorImage;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.summary = summary;
    this.tvOrigin = tvOrigin;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is returned detached.
   */
  public static ConversationListOldItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationListOldItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below does that only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.conversation_list_old_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationListOldItemBinding bind(View rootView) {
    int id;
    // Checks follow the order of the fields. If rowBG and tv_origin are both missing, id is
    // R.id.rowBG at the break, so only rowBG is named and rowFG through tv_origin are never
    // tested.
    missingId: {
      id = R.id.archive;
      RelativeLayout archive = (RelativeLayout) b_2.Z(id, rootView);
      if (archive == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.date;
      EmojiableTextView date = (EmojiableTextView) b_2.Z(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      RelativeLayout delete = (RelativeLayout) b_2.Z(id, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) b_2.Z(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = (ImageView) b_2.Z(id, rootView);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = (ImageView) b_2.Z(id, rootView);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiableTextView name = (EmojiableTextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.pin;
      RelativeLayout pin = (RelativeLayout) b_2.Z(id, rootView);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinned_indicator;
      ImageView pinnedIndicator = (ImageView) b_2.Z(id, rootView);
      if (pinnedIndicator == null) {
        break missingId;
      }

      id = R.id.pinned_indicator_image;
      ImageView pinnedIndicatorImage = (ImageView) b_2.Z(id, rootView);
      if (pinnedIndicatorImage == null) {
        break missingId;
      }

      id = R.id.rowBG;
      LinearLayout rowBG = (LinearLayout) b_2.Z(id, rootView);
      if (rowBG == null) {
        break missingId;
      }

      id = R.id.rowFG;
      LinearLayout rowFG = (LinearLayout) b_2.Z(id, rootView);
      if (rowFG == null) {
        break missingId;
      }

      id = R.id.summary;
      EmojiableTextView summary = (EmojiableTextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      ImageView tvOrigin = (ImageView) b_2.Z(id, rootView);
      if (tvOrigin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen checks pass. A root of another
      // type gives ClassCastException, not the missing-id message.
      return new ConversationListOldItemBinding((RelativeLayout) rootView, archive, cbSelect, date,
          delete, imageHolder, ivImage, ivLink, ivWarning, name, pin, pinnedIndicator,
          pinnedIndicatorImage, rowBG, rowFG, summary, tvOrigin);
    }
    // Reached only through break. getResourceName converts the int id into a package:id/entry name
    // and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is raised explicitly here rather than from a dereference, so a caller
    // that catches it gets this message naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
