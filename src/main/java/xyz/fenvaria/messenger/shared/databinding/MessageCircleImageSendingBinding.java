/*
 * Binds the views of the message_circle_image_sending layout: selection checkbox, image, favourite
 * and lock icons, the holder, the sending status text and two timestamp texts. Callers get a
 * binding from inflate, which creates the layout and can attach it to a parent, or from bind on an
 * existing tree. bind looks up the eight ids in a fixed order and throws a NullPointerException
 * naming the first one that yields null. Otherwise it casts the root to LinearLayout and builds
 * the binding through the private constructor, so a returned binding has every field set.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageCircleImageSendingBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final ImageView image;

  public final AppCompatImageView ivMessageItemFavourite;

  public final AppCompatImageView lock;

  public final ClickableLinearLayout messageHolder;

  public final TextView timestamp;

  public final TextView tvImageSendingItemStatus;

  public final TextView tvMessageTimestampTitle;

  private MessageCircleImageSendingBinding(LinearLayout rootView,
      CheckBox cbSelect, ImageView image,
      AppCompatImageView ivMessageItemFavourite, AppCompatImageView lock,
      ClickableLinearLayout messageHolder, TextView timestamp,
      TextView tvImageSendingItemStatus, TextView tvMessageTimestampTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.ivMessageItemFavourite = ivMessageItemFavourite;
    this.lock = lock;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvImageSendingItemStatus = tvImageSendingItemStatus;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageCircleImageSendingBinding inflate(LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching; the caller adds getRoot() wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  public static MessageCircleImageSendingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only borrows parent's layout params; attaching waits
    // for the flag below, so the value given to bind is always the layout root.
    View root = inflater.inflate(R.layout.message_circle_image_sending, parent, false);
    // True here requires a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageCircleImageSendingBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block to the throw, skipping the later lookups and
    // the return, while id keeps the failed view's id.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_message_item_favourite;
      AppCompatImageView ivMessageItemFavourite = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageItemFavourite == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = (AppCompatImageView) b_2.Z(id, rootView);
      if (lock == null) {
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

      id = R.id.tv_image_sending_item_status;
      // If the view under tv_image_sending_item_status is not a TextView, the cast throws
      // ClassCastException before the null check runs.
      TextView tvImageSendingItemStatus = (TextView) b_2.Z(id, rootView);
      if (tvImageSendingItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) b_2.Z(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups were non-null. The LinearLayout cast of the root
      // throws if bind was given a root of another type.
      return new MessageCircleImageSendingBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemFavourite, lock, messageHolder, timestamp, tvImageSendingItemStatus,
          tvMessageTimestampTitle);
    }
    // Only a break gets here. getResourceName gives a name of the form package:id/entry, for
    // example ending in id/lock when the fourth lookup fails. Since checking stops at the first
    // null, one missing id is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
