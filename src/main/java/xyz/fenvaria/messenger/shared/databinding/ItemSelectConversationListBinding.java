/*
 * Binds the item_select_conversation_list layout to eighteen typed view fields covering selection,
 * avatar, pinned, unread and divider views. Both inflate overloads end in bind, which performs
 * seventeen id lookups in a fixed order and, instead of a lookup, takes rowFG as the root itself
 * cast to LinearLayout. Any lookup that returns null sends control to a shared error path that
 * names the id last tried. Only when every step succeeds is the holder built, so all public fields
 * are non-null and rowFG and getRoot() refer to the same object.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemSelectConversationListBinding implements ViewBinding {
  /**
   * Passed in by bind as the same LinearLayout that is also stored in rowFG.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final CircleImageView color;

  @NonNull
  public final EmojiableTextView date;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView imageLetter;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final EmojiableTextView name;

  @NonNull
  public final ImageView pinnedIndicator;

  @NonNull
  public final ImageView pinnedIndicatorImage;

  @NonNull
  public final LinearLayout rowFG;

  @NonNull
  public final EmojiableTextView summary;

  @NonNull
  public final FrameLayout unreadContainer;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final CircleImageView unreadIndicator;

  @NonNull
  public final View vSelectConversationListItemDotLine;

  @NonNull
  public final View vSelectConversationListItemSolidLine;

  private ItemSelectConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull CircleImageView color, @NonNull EmojiableTextView date,
      @NonNull ImageView groupIcon, @NonNull CircleImageView image,
      @NonNull FrameLayout imageHolder, @NonNull TextView imageLetter,
      @NonNull AppCompatImageView ivWarning, @NonNull EmojiableTextView name,
      @NonNull ImageView pinnedIndicator, @NonNull ImageView pinnedIndicatorImage,
      @NonNull LinearLayout rowFG, @NonNull EmojiableTextView summary,
      @NonNull FrameLayout unreadContainer, @NonNull TextView unreadCount,
      @NonNull CircleImageView unreadIndicator, @NonNull View vSelectConversationListItemDotLine,
      @NonNull View vSelectConversationListItemSolidLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.color = color;
    this.date = date;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.ivWarning = ivWarning;
    this.name = name;
    this.pinnedIndicator = pinnedIndicator;
    this.pinnedIndicatorImage = pinnedIndicatorImage;
    this.rowFG = rowFG;
    this.summary = summary;
    this.unreadContainer = unreadContainer;
    this.unreadCount = unreadCount;
    this.unreadIndicator = unreadIndicator;
    this.vSelectConversationListItemDotLine = vSelectConversationListItemDotLine;
    this.vSelectConversationListItemSolidLine = vSelectConversationListItemSolidLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is detached and has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root proper layout params
    // while still returning it; attachToParent true then adds it manually and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_select_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectConversationListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. So if only unread_count is
    // missing, the exception names unread_count, and the later lookups are skipped.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.color;
      CircleImageView color = b_2.Z(id, rootView);
      if (color == null) {
        break missingId;
      }

      id = R.id.date;
      EmojiableTextView date = b_2.Z(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = b_2.Z(id, rootView);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiableTextView name = b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.pinned_indicator;
      ImageView pinnedIndicator = b_2.Z(id, rootView);
      if (pinnedIndicator == null) {
        break missingId;
      }

      id = R.id.pinned_indicator_image;
      ImageView pinnedIndicatorImage = b_2.Z(id, rootView);
      if (pinnedIndicatorImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left at pinned_indicator_image. A root
      // that is not a LinearLayout therefore throws ClassCastException at this step, before
      // summary and the later ids are checked, rather than a missing-view NullPointerException.
      LinearLayout rowFG = (LinearLayout) rootView;

      id = R.id.summary;
      EmojiableTextView summary = b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.unread_container;
      FrameLayout unreadContainer = b_2.Z(id, rootView);
      if (unreadContainer == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = b_2.Z(id, rootView);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.unread_indicator;
      CircleImageView unreadIndicator = b_2.Z(id, rootView);
      if (unreadIndicator == null) {
        break missingId;
      }

      // Both divider views are looked up as plain View, so any view type with these ids satisfies
      // the check.
      id = R.id.v_select_conversation_list_item_dot_line;
      View vSelectConversationListItemDotLine = b_2.Z(id, rootView);
      if (vSelectConversationListItemDotLine == null) {
        break missingId;
      }

      id = R.id.v_select_conversation_list_item_solid_line;
      View vSelectConversationListItemSolidLine = b_2.Z(id, rootView);
      if (vSelectConversationListItemSolidLine == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as rowFG.
      return new ItemSelectConversationListBinding((LinearLayout) rootView, cbSelect, color, date,
          groupIcon, image, imageHolder, imageLetter, ivWarning, name, pinnedIndicator,
          pinnedIndicatorImage, rowFG, summary, unreadContainer, unreadCount, unreadIndicator,
          vSelectConversationListItemDotLine, vSelectConversationListItemSolidLine);
    }
    // Runs only after a break, when id names the first view in the lookup order that could not be
    // found; the name is added to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
