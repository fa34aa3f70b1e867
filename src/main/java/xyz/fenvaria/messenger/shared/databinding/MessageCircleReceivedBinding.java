/*
 * Turns the message_circle_received layout into one object with typed fields for its fifteen
 * required children, one of which is an included MMS section. inflate builds the layout and hands
 * its root to bind. bind checks the children in a fixed order and stops at the first null one,
 * whose resource name goes into a NullPointerException. When all fifteen are present, it casts the
 * root to LinearLayout and passes everything to the private constructor. The MMS child is not
 * stored as a raw view; it is wrapped in its own ViewMmsStyleBinding before being stored.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageCircleReceivedBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, and getRoot returns it with that
   * narrower type.
   */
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
  public final AppCompatImageView ivMessageItemFavourite;

  @NonNull
  public final AppCompatImageView ivMessageReminderFlag;

  @NonNull
  public final LinearLayout llMessageContactContainer;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final EmojiableTextView message;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final AppCompatTextView tvMessageItemAvatarLetter;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  /**
   * Holds a binding instead of a View. bind wraps the child found under view_mms_container with
   * ViewMmsStyleBinding.bind, so callers reach that section only through this type.
   */
  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Private, so objects come only from bind, which calls it after all fifteen lookups have
   * returned non-null values.
   */
  private MessageCircleReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView contact, @NonNull ImageView image,
      @NonNull CircleImageView ivMessageItemAvatarColor,
      @NonNull CircleImageView ivMessageItemAvatarImage,
      @NonNull AppCompatImageView ivMessageItemFavourite,
      @NonNull AppCompatImageView ivMessageReminderFlag,
      @NonNull LinearLayout llMessageContactContainer, @NonNull AppCompatImageView lock,
      @NonNull EmojiableTextView message, @NonNull ClickableLinearLayout messageHolder,
      @NonNull TextView timestamp, @NonNull AppCompatTextView tvMessageItemAvatarLetter,
      @NonNull TextView tvMessageTimestampTitle, @NonNull ViewMmsStyleBinding viewMmsContainer) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.contact = contact;
    this.image = image;
    this.ivMessageItemAvatarColor = ivMessageItemAvatarColor;
    this.ivMessageItemAvatarImage = ivMessageItemAvatarImage;
    this.ivMessageItemFavourite = ivMessageItemFavourite;
    this.ivMessageReminderFlag = ivMessageReminderFlag;
    this.llMessageContactContainer = llMessageContactContainer;
    this.lock = lock;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageItemAvatarLetter = tvMessageItemAvatarLetter;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    this.viewMmsContainer = viewMmsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCircleReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout_ attributes on the root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCircleReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params built for that parent.
    // addView then attaches it, so a true attachToParent needs a non-null parent, or the addView
    // call throws.
    View root = inflater.inflate(R.layout.message_circle_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCircleReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource id.
    int id;
    missingId: {
      // id is reassigned before each check, and the checks run in this order. When several
      // children are absent, the error names the earliest one; for example, with both contact and
      // lock absent, it reports contact.
      id = R.id.cb_select;
      // The cast runs before the null test. null passes the cast, but a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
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
      CircleImageView ivMessageItemAvatarImage = (CircleImageView) b_2.Z(id, rootView);
      if (ivMessageItemAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_message_item_favourite;
      AppCompatImageView ivMessageItemFavourite = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageItemFavourite == null) {
        break missingId;
      }

      id = R.id.iv_message_reminder_flag;
      AppCompatImageView ivMessageReminderFlag = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageReminderFlag == null) {
        break missingId;
      }

      id = R.id.ll_message_contact_container;
      LinearLayout llMessageContactContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llMessageContactContainer == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = (AppCompatImageView) b_2.Z(id, rootView);
      if (lock == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) b_2.Z(id, rootView);
      if (message == null) {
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

      id = R.id.view_mms_container;
      // This child is kept as a plain View and not cast, because only its wrapping binding is
      // stored.
      View viewMmsContainer = b_2.Z(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      // Reached only after the container passed its null check, so the nested bind never gets
      // null. Nothing here catches what that call throws, so any exception it raises leaves this
      // bind unchanged.
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      // The root cast comes after all fifteen checks, so a missing child is reported before a root
      // of the wrong type would be.
      return new MessageCircleReceivedBinding((LinearLayout) rootView, cbSelect, contact, image,
          ivMessageItemAvatarColor, ivMessageItemAvatarImage, ivMessageItemFavourite,
          ivMessageReminderFlag, llMessageContactContainer, lock, message, messageHolder, timestamp,
          tvMessageItemAvatarLetter, tvMessageTimestampTitle, binding_viewMmsContainer);
    }
    // Reached only through a break out of the labeled block. id is the last value assigned, which
    // is the child that failed, and getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor either inflate overload has to
    // declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
