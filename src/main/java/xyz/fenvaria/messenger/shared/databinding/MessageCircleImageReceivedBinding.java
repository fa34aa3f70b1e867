/*
 * Binds the views of the message_circle_image_received layout: selection checkbox, contact text
 * and container, image, two CircleImageView avatar views, an avatar letter text, the holder and
 * two timestamp texts. The inflate overloads create the layout, optionally add it to a parent, and
 * pass the root to bind. bind walks these ten ids in order, stops at the first null with a
 * NullPointerException naming that id, and otherwise casts the root to LinearLayout for the
 * private constructor. Unlike the message bindings that hold a view_mms_container, this one keeps
 * no nested binding.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageCircleImageReceivedBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final TextView contact;

  public final ImageView image;

  public final CircleImageView ivMessageItemAvatarColor;

  public final CircleImageView ivMessageItemAvatarImage;

  /**
   * Typed as LinearLayout, so bind casts the lookup result to that type; a view of another class
   * under ll_message_contact_container would raise ClassCastException there.
   */
  public final LinearLayout llMessageContactContainer;

  public final ClickableLinearLayout messageHolder;

  public final TextView timestamp;

  public final AppCompatTextView tvMessageItemAvatarLetter;

  public final TextView tvMessageTimestampTitle;

  private MessageCircleImageReceivedBinding(LinearLayout rootView,
      CheckBox cbSelect, TextView contact, ImageView image,
      CircleImageView ivMessageItemAvatarColor,
      CircleImageView ivMessageItemAvatarImage,
      LinearLayout llMessageContactContainer, ClickableLinearLayout messageHolder,
      TextView timestamp, AppCompatTextView tvMessageItemAvatarLetter,
      TextView tvMessageTimestampTitle) {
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

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageCircleImageReceivedBinding inflate(LayoutInflater inflater) {
    // Passes null and false, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static MessageCircleImageReceivedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and never letting the inflater attach keeps the returned
    // view the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.message_circle_image_received, parent, false);
    // parent must be non-null here, because attaching is done by calling addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageCircleImageReceivedBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every check below breaks to the error code on null, with id recording which view failed; a
    // successful run reaches the return and never leaves the block by a break.
    missingId: {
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
      CircleImageView ivMessageItemAvatarColor = (CircleImageView) b_2.Z(id, rootView);
      if (ivMessageItemAvatarColor == null) {
        break missingId;
      }

      id = R.id.iv_message_item_avatar_image;
      // Each cast runs before the null check. A non-null view of the wrong class therefore fails
      // with ClassCastException rather than the missing-view message.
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

      // Only this return builds a binding, and only after all ten checks passed, so every field of
      // the result is non-null. The root cast still throws if bind was handed a non-LinearLayout.
      return new MessageCircleImageReceivedBinding((LinearLayout) rootView, cbSelect, contact,
          image, ivMessageItemAvatarColor, ivMessageItemAvatarImage, llMessageContactContainer,
          messageHolder, timestamp, tvMessageItemAvatarLetter, tvMessageTimestampTitle);
    }
    // Reached only through a break. The resource name, such as package:id/contact when the second
    // lookup gives null, makes the message name the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
