/*
 * Holds typed references to the child views of the message_square_image_received layout, whose
 * root must be a LinearLayout. Both inflate overloads build the view tree from that layout and
 * pass its root to bind, which can also be called directly on a tree inflated elsewhere. bind
 * checks ten child IDs in a fixed order and throws at the first null result; otherwise it passes
 * every view to the private constructor. An instance therefore exists only with every field set,
 * and callers reach the children through the public fields and the root through getRoot.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageSquareImageReceivedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView contact;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView ivMessageItemAvatarColor;

  @NonNull
  public final CircleImageView ivMessageItemAvatarImage;

  @NonNull
  public final LinearLayout llMessageContactContainer;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final AppCompatTextView tvMessageItemAvatarLetter;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after each of
   * the ten views has been found non-null.
   */
  private MessageSquareImageReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView contact, @NonNull ImageView image,
      @NonNull CircleImageView ivMessageItemAvatarColor,
      @NonNull CircleImageView ivMessageItemAvatarImage,
      @NonNull LinearLayout llMessageContactContainer, @NonNull ClickableLinearLayout messageHolder,
      @NonNull TextView timestamp, @NonNull AppCompatTextView tvMessageItemAvatarLetter,
      @NonNull TextView tvMessageTimestampTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.contact = contact;
    this.image = image;
    this.ivMessageItemAvatarColor = ivMessageItemAvatarColor;
    this.ivMessageItemAvatarImage = ivMessageItemAvatarImage;
    this.llMessageContactContainer = llMessageContactContainer;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageItemAvatarLetter = tvMessageItemAvatarLetter;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSquareImageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from a container, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSquareImageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can generate layout parameters for the root, but
    // attaching is left false here and done by addView below when requested; attachToParent set to
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.message_square_image_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSquareImageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // The labelled block lets every failed check jump to the single throw after it; the label and
    // the String variable below share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    missingId: {
      // The checks run in this order and the first null result ends them, so if both contact and
      // image were absent the exception would name contact only.
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = (TextView) b_2.Z(id, rootView);
      if (contact == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_message_item_avatar_color;
      // Casting null succeeds in Java, so the null check after each cast is what catches an absent
      // view; a view of the wrong type fails earlier with ClassCastException instead.
      CircleImageView ivMessageItemAvatarColor = (CircleImageView) b_2.Z(id, rootView);
      if (ivMessageItemAvatarColor == null) {
        break missingId;
      }

      id = R.id.iv_message_item_avatar_image;
      CircleImageView ivMessageItemAvatarImage = (CircleImageView) b_2.Z(id, rootView);
      if (ivMessageItemAvatarImage == null) {
        break missingId;
      }

      id = R.id.ll_message_contact_container;
      LinearLayout llMessageContactContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMessageContactContainer == null) {
        break missingId;
      }

      id = R.id.message_holder;
      ClickableLinearLayout messageHolder = (ClickableLinearLayout) b_2.Z(id, rootView);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) b_2.Z(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_message_item_avatar_letter;
      AppCompatTextView tvMessageItemAvatarLetter = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMessageItemAvatarLetter == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) b_2.Z(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      // Reached only when all ten results were non-null; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new MessageSquareImageReceivedBinding((LinearLayout) rootView, cbSelect, contact,
          image, ivMessageItemAvatarColor, ivMessageItemAvatarImage, llMessageContactContainer,
          messageHolder, timestamp, tvMessageItemAvatarLetter, tvMessageTimestampTitle);
    }
    // id still holds the value set just before the failed check, and getResourceName turns it into
    // a name of the form package:id/entry, for example ending in id/timestamp when only the
    // timestamp check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
