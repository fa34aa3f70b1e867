/*
 * Wraps an inflated message_old_send layout with a LinearLayout root and exposes five child views:
 * an ImageView, a FrameLayout, a LinearLayout container, an EmojiableTextView and a TextView. Both
 * inflate overloads pass the new root to bind. bind checks the five ids in order through b_2.Z and
 * throws a NullPointerException naming the first id with a null result; otherwise it calls the
 * private constructor.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

/**
 * The view binding for <code>message_old_send.xml</code>.
 */
public final class MessageOldSendBinding {
  /**
   * Holds the view given to bind as a LinearLayout. getRoot returns this reference.
   */
  private final LinearLayout rootView;

  /**
   * The view <code>android:id="@+id/image"</code>
   *
   * @see android.widget.ImageView
   */
  public final ImageView image;

  /**
   * The view <code>android:id="@+id/image_holder"</code>
   *
   * @see android.widget.FrameLayout
   */
  public final FrameLayout imageHolder;

  /**
   * The view <code>android:id="@+id/ll_message_container"</code>
   *
   * @see android.widget.LinearLayout
   */
  public final LinearLayout llMessageContainer;

  /**
   * The view <code>android:id="@+id/message"</code>
   *
   * @see xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
   */
  public final EmojiableTextView message;

  /**
   * The view <code>android:id="@+id/timestamp"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView timestamp;

  /**
   * Private, so every instance comes from bind with five non-null views.
   */
  private MessageOldSendBinding(LinearLayout rootView, ImageView image,
      FrameLayout imageHolder, LinearLayout llMessageContainer,
      EmojiableTextView message, TextView timestamp) {
    this.rootView = rootView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.llMessageContainer = llMessageContainer;
    this.message = message;
    this.timestamp = timestamp;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so no LayoutParams are taken from one and the root stays unattached.
   */
  public static MessageOldSendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  public static MessageOldSendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Attaching follows in the next step and precedes bind, so a
    // bind failure still leaves root in parent.
    View root = inflater.inflate(R.layout.message_old_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order below and stop at the first null. A result of the wrong class throws
   * ClassCastException at its cast instead.
   */
  public static MessageOldSendBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_holder;
      FrameLayout imageHolder = (FrameLayout) b_2.Z(id, rootView);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.message;
      // message must be an EmojiableTextView in the layout. A plain TextView with this id would
      // fail the cast with ClassCastException.
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) b_2.Z(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only when all five lookups were non-null. The root cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new MessageOldSendBinding((LinearLayout) rootView, image, imageHolder,
          llMessageContainer, message, timestamp);
    }
    // Example: if image and image_holder are found but ll_message_container is null, the message
    // ends with the resource name for ll_message_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
