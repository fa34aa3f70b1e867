/*
 * Holds typed references to the eight child views of the message_square_image_sending layout,
 * whose root must be a LinearLayout. Both inflate overloads create the tree from that layout and
 * forward its root to bind, which also accepts a tree inflated elsewhere. bind checks each ID in a
 * fixed order, throws at the first null result, and otherwise builds an instance whose fields are
 * all non-null through the private constructor. Callers read the views from the public fields and
 * place the root through getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageSquareImageSendingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView ivMessageItemFavourite;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvImageSendingItemStatus;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  /**
   * Only bind calls this constructor, and only after all eight views have passed their null
   * checks.
   */
  private MessageSquareImageSendingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ImageView image,
      @NonNull AppCompatImageView ivMessageItemFavourite, @NonNull AppCompatImageView lock,
      @NonNull ClickableLinearLayout messageHolder, @NonNull TextView timestamp,
      @NonNull TextView tvImageSendingItemStatus, @NonNull TextView tvMessageTimestampTitle) {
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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSquareImageSendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent-generated layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSquareImageSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView rather than by the inflater; a true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_square_image_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSquareImageSendingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Any failed check breaks out of this block to the throw at its end; the block ends with a
    // return, so the throw runs only on failure.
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
      // The AppCompatImageView casts for this ID and for lock throw ClassCastException if the
      // layout gives these IDs a plain ImageView or another type.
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
      TextView tvImageSendingItemStatus = (TextView) b_2.Z(id, rootView);
      if (tvImageSendingItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) b_2.Z(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type fails here after all eight
      // child checks have already passed.
      return new MessageSquareImageSendingBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemFavourite, lock, messageHolder, timestamp, tvImageSendingItemStatus,
          tvMessageTimestampTitle);
    }
    // Resolves the first missing ID to a name of the form package:id/entry, so a missing lock view
    // would produce a message ending in id/lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
