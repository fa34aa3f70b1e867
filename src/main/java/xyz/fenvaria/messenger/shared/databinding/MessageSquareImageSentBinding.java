/*
 * Holds typed references to the five child views of the message_square_image_sent layout, whose
 * root must be a LinearLayout. The inflate overloads create the tree and hand its root to bind,
 * which checks each ID in order and throws at the first null result. When every check passes, the
 * private constructor stores the views, so an instance never holds a null field.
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

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;

public final class MessageSquareImageSentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  /**
   * Reachable only from bind, which has already confirmed that each argument is non-null.
   */
  private MessageSquareImageSentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView image, @NonNull ClickableLinearLayout messageHolder,
      @NonNull TextView timestamp, @NonNull TextView tvMessageTimestampTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSquareImageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSquareImageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; addView below does it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_square_image_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSquareImageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // The first null result breaks here, so with both image and timestamp absent the message names
    // image, which is checked earlier.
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

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) b_2.Z(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new MessageSquareImageSentBinding((LinearLayout) rootView, cbSelect, image,
          messageHolder, timestamp, tvMessageTimestampTitle);
    }
    // id holds the ID of the check that failed, and getResourceName gives it as package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
