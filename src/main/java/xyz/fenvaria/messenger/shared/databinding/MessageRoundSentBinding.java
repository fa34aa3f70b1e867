/*
 * Wraps the views of the message_round_sent layout in a single object that exposes each required
 * child as a final field. The inflate overloads create the layout and hand its root to bind. bind
 * resolves eleven children in a fixed order, including a reminder-flag image, and wraps the MMS
 * container in a nested ViewMmsStyleBinding. If any child is absent, bind throws with that child's
 * resource name instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.util.select.ClickableLinearLayout;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class MessageRoundSentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView ivMessageItemEncrypted;

  @NonNull
  public final AppCompatImageView ivMessageItemFavourite;

  /**
   * Required like every other field: a layout without iv_message_reminder_flag makes bind throw
   * rather than leave this null.
   */
  @NonNull
  public final AppCompatImageView ivMessageReminderFlag;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final EmojiableTextView message;

  @NonNull
  public final ClickableLinearLayout messageHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvMessageTimestampTitle;

  /**
   * This holds a ViewMmsStyleBinding built from the view_mms_container child, not the raw
   * container view.
   */
  @NonNull
  public final ViewMmsStyleBinding viewMmsContainer;

  /**
   * Private so that instances come only from bind, which passes references that have already been
   * checked.
   */
  private MessageRoundSentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView image, @NonNull AppCompatImageView ivMessageItemEncrypted,
      @NonNull AppCompatImageView ivMessageItemFavourite,
      @NonNull AppCompatImageView ivMessageReminderFlag, @NonNull AppCompatImageView lock,
      @NonNull EmojiableTextView message, @NonNull ClickableLinearLayout messageHolder,
      @NonNull TextView timestamp, @NonNull TextView tvMessageTimestampTitle,
      @NonNull ViewMmsStyleBinding viewMmsContainer) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.image = image;
    this.ivMessageItemEncrypted = ivMessageItemEncrypted;
    this.ivMessageItemFavourite = ivMessageItemFavourite;
    this.ivMessageReminderFlag = ivMessageReminderFlag;
    this.lock = lock;
    this.message = message;
    this.messageHolder = messageHolder;
    this.timestamp = timestamp;
    this.tvMessageTimestampTitle = tvMessageTimestampTitle;
    this.viewMmsContainer = viewMmsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static MessageRoundSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRoundSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.message_round_sent, parent, false);
    // Manual attach after inflation; with attachToParent true this dereferences parent, so parent
    // must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRoundSentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves id naming the failed view. For
      // example, if lock is missing, five lookups succeed, id becomes R.id.lock, and the break
      // skips straight to the throw.
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) DpConverter.findChildViewById(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_message_item_encrypted;
      AppCompatImageView ivMessageItemEncrypted = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageItemEncrypted == null) {
        break missingId;
      }

      id = R.id.iv_message_item_favourite;
      AppCompatImageView ivMessageItemFavourite = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageItemFavourite == null) {
        break missingId;
      }

      id = R.id.iv_message_reminder_flag;
      // Looked up between the favourite icon and the lock, so the reported id depends on this
      // position when several views are absent at once.
      AppCompatImageView ivMessageReminderFlag = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (ivMessageReminderFlag == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = (AppCompatImageView) DpConverter.findChildViewById(id, rootView);
      if (lock == null) {
        break missingId;
      }

      id = R.id.message;
      EmojiableTextView message = (EmojiableTextView) DpConverter.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_holder;
      ClickableLinearLayout messageHolder = (ClickableLinearLayout) DpConverter.findChildViewById(id, rootView);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) DpConverter.findChildViewById(id, rootView);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_message_timestamp_title;
      TextView tvMessageTimestampTitle = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvMessageTimestampTitle == null) {
        break missingId;
      }

      id = R.id.view_mms_container;
      // The container is fetched as a plain View because it is handed to ViewMmsStyleBinding.bind
      // rather than cast.
      View viewMmsContainer = DpConverter.findChildViewById(id, rootView);
      if (viewMmsContainer == null) {
        break missingId;
      }
      ViewMmsStyleBinding binding_viewMmsContainer = ViewMmsStyleBinding.bind(viewMmsContainer);

      return new MessageRoundSentBinding((LinearLayout) rootView, cbSelect, image,
          ivMessageItemEncrypted, ivMessageItemFavourite, ivMessageReminderFlag, lock, message,
          messageHolder, timestamp, tvMessageTimestampTitle, binding_viewMmsContainer);
    }
    // Reached only by a break; the normal path returns inside the block, so this line never runs
    // when every view is found.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as a NullPointerException whose message carries the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
