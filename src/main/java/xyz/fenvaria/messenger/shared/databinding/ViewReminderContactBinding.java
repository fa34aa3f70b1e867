/*
 * Binds the view_reminder_contact layout: a LinearLayout root holding seven children. These
 * include two EmojiableTextView fields for the contact name and phone number, and a FrameLayout id
 * written in camel case, searchContactImageHolder. Both inflate overloads inflate the layout
 * resource and finish in bind, which passes the ids in a fixed order to b_2.Z with the root. bind
 * constructs the instance only when every result is non-null, and otherwise throws with the name
 * of the first failing id. The fields are final, so a binding stays attached to one view tree.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ViewReminderContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civReminderContactBg;

  @NonNull
  public final CircleImageView civReminderContactImage;

  @NonNull
  public final AppCompatImageView ivReminderContactIcon;

  @NonNull
  public final FrameLayout searchContactImageHolder;

  @NonNull
  public final AppCompatTextView tvReminderContactLetter;

  @NonNull
  public final EmojiableTextView tvReminderContactName;

  @NonNull
  public final EmojiableTextView tvReminderContactPhoneNumber;

  /**
   * Private, so every instance passes through bind's null checks and each of the seven fields
   * holds a non-null view.
   */
  private ViewReminderContactBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civReminderContactBg, @NonNull CircleImageView civReminderContactImage,
      @NonNull AppCompatImageView ivReminderContactIcon,
      @NonNull FrameLayout searchContactImageHolder,
      @NonNull AppCompatTextView tvReminderContactLetter,
      @NonNull EmojiableTextView tvReminderContactName,
      @NonNull EmojiableTextView tvReminderContactPhoneNumber) {
    this.rootView = rootView;
    this.civReminderContactBg = civReminderContactBg;
    this.civReminderContactImage = civReminderContactImage;
    this.ivReminderContactIcon = ivReminderContactIcon;
    this.searchContactImageHolder = searchContactImageHolder;
    this.tvReminderContactLetter = tvReminderContactLetter;
    this.tvReminderContactName = tvReminderContactName;
    this.tvReminderContactPhoneNumber = tvReminderContactPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReminderContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root's layout_ attributes are not resolved,
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReminderContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create parent-appropriate layout params for
    // the root, while the addView below attaches it only when attachToParent is true. Binding runs
    // in both cases.
    View root = inflater.inflate(R.layout.view_reminder_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReminderContactBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block, skipping the remaining lookups and the
    // constructor. For example, if the first four lookups succeed and tv_reminder_contact_letter
    // returns null, id holds R.id.tv_reminder_contact_letter, and the name and phone number
    // lookups do not run.
    missingId: {
      id = R.id.civ_reminder_contact_bg;
      CircleImageView civReminderContactBg = b_2.Z(id, rootView);
      if (civReminderContactBg == null) {
        break missingId;
      }

      id = R.id.civ_reminder_contact_image;
      CircleImageView civReminderContactImage = b_2.Z(id, rootView);
      if (civReminderContactImage == null) {
        break missingId;
      }

      id = R.id.iv_reminder_contact_icon;
      AppCompatImageView ivReminderContactIcon = b_2.Z(id, rootView);
      if (ivReminderContactIcon == null) {
        break missingId;
      }

      id = R.id.searchContactImageHolder;
      FrameLayout searchContactImageHolder = b_2.Z(id, rootView);
      if (searchContactImageHolder == null) {
        break missingId;
      }

      id = R.id.tv_reminder_contact_letter;
      AppCompatTextView tvReminderContactLetter = b_2.Z(id, rootView);
      if (tvReminderContactLetter == null) {
        break missingId;
      }

      id = R.id.tv_reminder_contact_name;
      EmojiableTextView tvReminderContactName = b_2.Z(id, rootView);
      if (tvReminderContactName == null) {
        break missingId;
      }

      id = R.id.tv_reminder_contact_phone_number;
      EmojiableTextView tvReminderContactPhoneNumber = b_2.Z(id, rootView);
      if (tvReminderContactPhoneNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type reaches this cast after all seven lookups
      // and throws ClassCastException.
      return new ViewReminderContactBinding((LinearLayout) rootView, civReminderContactBg,
          civReminderContactImage, ivReminderContactIcon, searchContactImageHolder,
          tvReminderContactLetter, tvReminderContactName, tvReminderContactPhoneNumber);
    }
    // getResourceName maps the failing id to its full resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
