/*
 * Wraps an inflated message_old_sending layout with a LinearLayout root and exposes the same five
 * view ids used for message_old_send. inflate builds the view tree, optionally adds it to a
 * parent, and calls bind. bind checks each id in order with b_2.Z and creates an instance only
 * when none is null. Otherwise it throws a NullPointerException naming the first id that failed.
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
 * The view binding for <code>message_old_sending.xml</code>.
 */
public final class MessageOldSendingBinding {
  /**
   * Holds the view bind received, cast to LinearLayout, and getRoot returns it unchanged.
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
   * Private, so only bind can build an instance, and bind null-checks every argument first.
   */
  private MessageOldSendingBinding(LinearLayout rootView, ImageView image,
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
   * With a null parent, the root's layout_* attributes become no LayoutParams, and the caller must
   * attach the root itself.
   */
  public static MessageOldSendingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static MessageOldSendingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Adding to parent happens just below and before
    // bind, so if bind throws, root is already a child of parent.
    View root = inflater.inflate(R.layout.message_old_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in field order. A view of another class at any id throws
   * ClassCastException at its cast rather than the missing-view message.
   */
  public static MessageOldSendingBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed check leaves this block with id set to the missing view, so later ids are not
    // checked.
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
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.timestamp;
      // Example: if the first four lookups succeed and timestamp returns null, id still holds
      // timestamp, and the message names it.
      TextView timestamp = (TextView) b_2.Z(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      // Only reached when all five lookups were non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new MessageOldSendingBinding((LinearLayout) rootView, image, imageHolder,
          llMessageContainer, message, timestamp);
    }
    // Converts id into its resource name so the exception identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
