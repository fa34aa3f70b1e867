/*
 * Gives callers typed access to nine child views of a layout whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, and callers can also pass an already inflated root to bind
 * directly. bind checks the children in a fixed order and builds the binding only when every check
 * passes; otherwise it throws a NullPointerException naming the first failed id. All fields are
 * final and set once in the private constructor, so a returned binding is never partly filled.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemMarkUnreadMessageBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMarkUnreadMessageBadge;

  @NonNull
  public final FrameLayout flMessageListContactContainer;

  @NonNull
  public final CircleImageView ivMessageListContactAvatar;

  @NonNull
  public final CircleImageView ivMessageListContactBg;

  @NonNull
  public final AppCompatImageView ivMessageListContactGroupIcon;

  @NonNull
  public final AppCompatTextView tvMarkUnreadMessage;

  @NonNull
  public final AppCompatTextView tvMarkUnreadMessageName;

  @NonNull
  public final AppCompatTextView tvMarkUnreadMessageTime;

  @NonNull
  public final TextView tvMessageListContactLetter;

  private ItemMarkUnreadMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMarkUnreadMessageBadge,
      @NonNull FrameLayout flMessageListContactContainer,
      @NonNull CircleImageView ivMessageListContactAvatar,
      @NonNull CircleImageView ivMessageListContactBg,
      @NonNull AppCompatImageView ivMessageListContactGroupIcon,
      @NonNull AppCompatTextView tvMarkUnreadMessage,
      @NonNull AppCompatTextView tvMarkUnreadMessageName,
      @NonNull AppCompatTextView tvMarkUnreadMessageTime,
      @NonNull TextView tvMessageListContactLetter) {
    this.rootView = rootView;
    this.cvMarkUnreadMessageBadge = cvMarkUnreadMessageBadge;
    this.flMessageListContactContainer = flMessageListContactContainer;
    this.ivMessageListContactAvatar = ivMessageListContactAvatar;
    this.ivMessageListContactBg = ivMessageListContactBg;
    this.ivMessageListContactGroupIcon = ivMessageListContactGroupIcon;
    this.tvMarkUnreadMessage = tvMarkUnreadMessage;
    this.tvMarkUnreadMessageName = tvMarkUnreadMessageName;
    this.tvMarkUnreadMessageTime = tvMarkUnreadMessageTime;
    this.tvMessageListContactLetter = tvMessageListContactLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkUnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is built without a parent's layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from parent without adding it. Attaching is done separately below, so both paths hand the
    // same root to bind.
    View root = inflater.inflate(R.layout.item_mark_unread_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkUnreadMessageBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block stands in for nine nested ifs. A failed check breaks out past the return
    // while id still holds the id being checked, and the code after the block reports that id. For
    // example, if the badge and container checks pass but the avatar check fails, id equals
    // R.id.iv_message_list_contact_avatar at the break.
    missingId: {
      id = R.id.cv_mark_unread_message_badge;
      // Each step passes the id and the root to b_2.Z and casts the result to the field's type. A
      // null result ends binding, and a non-null value of another class throws ClassCastException
      // at the cast.
      CardView cvMarkUnreadMessageBadge = (CardView) b_2.Z(id, rootView);
      if (cvMarkUnreadMessageBadge == null) {
        break missingId;
      }

      id = R.id.fl_message_list_contact_container;
      FrameLayout flMessageListContactContainer = (FrameLayout) b_2.Z(id, rootView);
      if (flMessageListContactContainer == null) {
        break missingId;
      }

      id = R.id.iv_message_list_contact_avatar;
      CircleImageView ivMessageListContactAvatar = (CircleImageView) b_2.Z(id, rootView);
      if (ivMessageListContactAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_list_contact_bg;
      CircleImageView ivMessageListContactBg = (CircleImageView) b_2.Z(id, rootView);
      if (ivMessageListContactBg == null) {
        break missingId;
      }

      id = R.id.iv_message_list_contact_group_icon;
      AppCompatImageView ivMessageListContactGroupIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMessageListContactGroupIcon == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_message;
      AppCompatTextView tvMarkUnreadMessage = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_message_name;
      AppCompatTextView tvMarkUnreadMessageName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadMessageName == null) {
        break missingId;
      }

      id = R.id.tv_mark_unread_message_time;
      AppCompatTextView tvMarkUnreadMessageTime = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMarkUnreadMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_list_contact_letter;
      TextView tvMessageListContactLetter = (TextView) b_2.Z(id, rootView);
      if (tvMessageListContactLetter == null) {
        break missingId;
      }

      // This is reached only when all nine checks passed. The root cast requires the view given to
      // bind to be a ConstraintLayout.
      return new ItemMarkUnreadMessageBinding((ConstraintLayout) rootView, cvMarkUnreadMessageBadge,
          flMessageListContactContainer, ivMessageListContactAvatar, ivMessageListContactBg,
          ivMessageListContactGroupIcon, tvMarkUnreadMessage, tvMarkUnreadMessageName,
          tvMarkUnreadMessageTime, tvMessageListContactLetter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
