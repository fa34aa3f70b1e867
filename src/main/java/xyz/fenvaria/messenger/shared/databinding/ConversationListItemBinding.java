/*
 * Binds conversation_list_item, a LinearLayout row, to its color and unread_indicator
 * CircleImageViews, date, name and summary EmojiableTextViews, group and pinned ImageViews, and an
 * image CircleImageView with an image_letter TextView inside an image_holder FrameLayout. card is
 * not looked up by id. bind casts the root and stores it twice, as rootView and card, so both
 * fields point at the same LinearLayout. The other eleven ids are tested in order, and the first
 * null result is reported by name in a NullPointerException.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ConversationListItemBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root, so anything set through card, such as a background or listener, is
   * set on the whole row view.
   */
  public final LinearLayout card;

  public final CircleImageView color;

  public final EmojiableTextView date;

  public final ImageView groupIcon;

  public final CircleImageView image;

  public final FrameLayout imageHolder;

  public final TextView imageLetter;

  public final EmojiableTextView name;

  public final ImageView pinnedIndicator;

  public final ImageView pinnedIndicatorImage;

  public final EmojiableTextView summary;

  public final CircleImageView unreadIndicator;

  private ConversationListItemBinding(LinearLayout rootView, LinearLayout card,
      CircleImageView color, EmojiableTextView date,
      ImageView groupIcon, CircleImageView image,
      FrameLayout imageHolder, TextView imageLetter,
      EmojiableTextView name, ImageView pinnedIndicator,
      ImageView pinnedIndicatorImage, EmojiableTextView summary,
      CircleImageView unreadIndicator) {
    this.rootView = rootView;
    this.card = card;
    this.color = color;
    this.date = date;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageLetter = imageLetter;
    this.name = name;
    this.pinnedIndicator = pinnedIndicator;
    this.pinnedIndicatorImage = pinnedIndicatorImage;
    this.summary = summary;
    this.unreadIndicator = unreadIndicator;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is returned detached.
   */
  public static ConversationListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing false keeps inflation from
    // attaching, and the addView below attaches only when asked, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationListItemBinding bind(View rootView) {
    int id;
    // The card cast runs first, outside any null check, so a root that is not a LinearLayout fails
    // with ClassCastException before any id is tested.
    missingId: {
      // The root layout itself is the card
      LinearLayout card = (LinearLayout) rootView;

      // From here, each id is written to id before its check. If image_holder is missing, the
      // break leaves id at R.id.image_holder and the message names it, while image_letter and the
      // later ids go untested.
      id = R.id.color;
      CircleImageView color = (CircleImageView) b_2.Z(id, rootView);
      if (color == null) {
        break missingId;
      }

      id = R.id.date;
      EmojiableTextView date = (EmojiableTextView) b_2.Z(id, rootView);
      if (date == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = (ImageView) b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = (TextView) b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiableTextView name = (EmojiableTextView) b_2.Z(id, rootView);
      if (name == null) {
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

      id = R.id.summary;
      EmojiableTextView summary = (EmojiableTextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.unread_indicator;
      CircleImageView unreadIndicator = (CircleImageView) b_2.Z(id, rootView);
      if (unreadIndicator == null) {
        break missingId;
      }

      // card is passed alongside the cast root, so the constructor receives the same view twice.
      return new ConversationListItemBinding((LinearLayout) rootView, card, color, date, groupIcon,
          image, imageHolder, imageLetter, name, pinnedIndicator, pinnedIndicatorImage, summary,
          unreadIndicator);
    }
    // getResourceName yields a package:id/entry style name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
