/*
 * Wraps item_scheduled_message, a LinearLayout containing an ImageView, an EmojiableTextView, a
 * nested LinearLayout and a TextView, in a holder with four public fields. inflate builds the tree
 * and delegates to bind. bind validates the children in the order image, message, message_holder,
 * title_date before calling the private constructor, and reports only the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ItemScheduledMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as EmojiableTextView, so bind's cast needs that class under R.id.message.
   */
  @NonNull
  public final EmojiableTextView message;

  /**
   * A LinearLayout under the root, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout messageHolder;

  @NonNull
  public final TextView titleDate;

  private ItemScheduledMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull EmojiableTextView message, @NonNull LinearLayout messageHolder,
      @NonNull TextView titleDate) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.messageHolder = messageHolder;
    this.titleDate = titleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduledMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.item_scheduled_message, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledMessageBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // If message and title_date are both absent, the block exits at message, and title_date is
    // never checked.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_holder;
      LinearLayout messageHolder = (LinearLayout) b_2.Z(id, rootView);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = (TextView) b_2.Z(id, rootView);
      if (titleDate == null) {
        break missingId;
      }

      // All four children are known non-null here; the root cast to LinearLayout can still throw
      // ClassCastException.
      return new ItemScheduledMessageBinding((LinearLayout) rootView, image, message, messageHolder,
          titleDate);
    }
    // The text is the fixed prefix joined with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
