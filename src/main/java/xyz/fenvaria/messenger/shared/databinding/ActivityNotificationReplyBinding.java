/*
 * Gives typed fields for the twelve required views of the activity_notification_reply layout,
 * whose root is a FrameLayout. inflate builds the tree and passes its root to bind. bind takes
 * each id in order, casts its value, and throws a NullPointerException naming the first id that
 * comes back null. getRoot returns that root.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ActivityNotificationReplyBinding {
  public final TextView conversationIndicator;

  /**
   * Plain View because bind stores the value for this id without a cast; scrollviewFiller is
   * stored the same way.
   */
  public final View dimBackground;

  public final CircleImageView image;

  public final EditText messageEntry;

  public final LinearLayout messagesInitial;

  public final LinearLayout messagesInitialHolder;

  public final LinearLayout messagesMore;

  public final ScrollView scrollView;

  public final View scrollviewFiller;

  public final LinearLayout sendBar;

  public final ImageButton sendButton;

  public final ProgressBar sendProgress;

  /**
   * Set from the cast at the end of bind and returned by getRoot.
   */
  private final FrameLayout rootView;

  /**
   * Private, so instances come only through bind, which calls it after all twelve ids have yielded
   * non-null values.
   */
  private ActivityNotificationReplyBinding(FrameLayout rootView, TextView conversationIndicator,
      View dimBackground, CircleImageView image, EditText messageEntry, LinearLayout messagesInitial,
      LinearLayout messagesInitialHolder, LinearLayout messagesMore, ScrollView scrollView,
      View scrollviewFiller, LinearLayout sendBar, ImageButton sendButton,
      ProgressBar sendProgress) {
    this.rootView = rootView;
    this.conversationIndicator = conversationIndicator;
    this.dimBackground = dimBackground;
    this.image = image;
    this.messageEntry = messageEntry;
    this.messagesInitial = messagesInitial;
    this.messagesInitialHolder = messagesInitialHolder;
    this.messagesMore = messagesMore;
    this.scrollView = scrollView;
    this.scrollviewFiller = scrollviewFiller;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendProgress = sendProgress;
  }

  /**
   * On a null value the break leaves the labeled block with id still set to the failing id, so the
   * throw below names it. Tests run in field order, so with both image and sendButton null the
   * message names image. The root is cast to FrameLayout only at the return, so a root of another
   * type fails with ClassCastException after all twelve tests pass, not before.
   */
  public static ActivityNotificationReplyBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label and the later String share a name without clashing, because Java keeps labels
    // apart from variables.
    missingId: {
      id = R.id.conversation_indicator;
      TextView conversationIndicator = (TextView) b_2.Z(id, rootView);
      if (conversationIndicator == null) {
        break missingId;
      }

      id = R.id.dim_background;
      View dimBackground = b_2.Z(id, rootView);
      if (dimBackground == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_entry;
      EditText messageEntry = (EditText) b_2.Z(id, rootView);
      if (messageEntry == null) {
        break missingId;
      }

      id = R.id.messages_initial;
      LinearLayout messagesInitial = (LinearLayout) b_2.Z(id, rootView);
      if (messagesInitial == null) {
        break missingId;
      }

      id = R.id.messages_initial_holder;
      LinearLayout messagesInitialHolder = (LinearLayout) b_2.Z(id, rootView);
      if (messagesInitialHolder == null) {
        break missingId;
      }

      id = R.id.messages_more;
      LinearLayout messagesMore = (LinearLayout) b_2.Z(id, rootView);
      if (messagesMore == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) b_2.Z(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollview_filler;
      View scrollviewFiller = b_2.Z(id, rootView);
      if (scrollviewFiller == null) {
        break missingId;
      }

      id = R.id.send_bar;
      LinearLayout sendBar = (LinearLayout) b_2.Z(id, rootView);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = (ImageButton) b_2.Z(id, rootView);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_progress;
      ProgressBar sendProgress = (ProgressBar) b_2.Z(id, rootView);
      if (sendProgress == null) {
        break missingId;
      }

      return new ActivityNotificationReplyBinding((FrameLayout) rootView, conversationIndicator,
          dimBackground, image, messageEntry, messagesInitial, messagesInitialHolder, messagesMore,
          scrollView, scrollviewFiller, sendBar, sendButton, sendProgress);
    }
    // getResourceName gives package:type/entry, so a null send_button yields a name ending in
    // id/send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityNotificationReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent. If attachToParent is
    // true and parent is null, addView below throws NullPointerException; otherwise bind runs on a
    // root that is already attached.
    View root = inflater.inflate(R.layout.activity_notification_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRoot() {
    return rootView;
  }
}
