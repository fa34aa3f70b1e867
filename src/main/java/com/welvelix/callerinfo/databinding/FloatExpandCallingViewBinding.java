/*
 * Builds a typed holder for the views of the float_expand_calling_view layout, whose root is a
 * LinearLayout. inflate creates the view tree from that layout and always hands it to bind. bind
 * resolves ten child ids one after another through b_2.Z and passes them with the root to the
 * private constructor only when every result is non-null. The first null result stops the lookups
 * and becomes a NullPointerException naming that id's resource, so a binding either holds all ten
 * views or is never created.
 */
package com.welvelix.callerinfo.databinding;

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

import text.messenger.sms.messaging.mms.R;

/**
 * Instances come only from bind because the constructor is private, and both inflate methods reach
 * the constructor only through bind.
 */
public final class FloatExpandCallingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civCallFloatExpandAvatarColor;

  @NonNull
  public final CircleImageView civCallFloatExpandImage;

  @NonNull
  public final FrameLayout flCallInfoFloatExpandVoice;

  @NonNull
  public final AppCompatImageView ivCallFloatExpand;

  @NonNull
  public final AppCompatImageView ivCallFloatExpandPerson;

  @NonNull
  public final AppCompatImageView ivCallFloatExpandVoice;

  @NonNull
  public final AppCompatImageView ivCallInfoFloatExpandCalendar;

  @NonNull
  public final AppCompatImageView ivCallInfoFloatExpandMessage;

  @NonNull
  public final AppCompatImageView ivCallInfoFloatExpandQuickMessage;

  @NonNull
  public final AppCompatTextView tvCallFloatExpandLetter;

  /**
   * Parameters follow the alphabetical order of the layout ids, which is also the order bind
   * checks them in. bind has already checked every argument for null, so none is checked again
   * here.
   */
  private FloatExpandCallingViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civCallFloatExpandAvatarColor,
      @NonNull CircleImageView civCallFloatExpandImage,
      @NonNull FrameLayout flCallInfoFloatExpandVoice,
      @NonNull AppCompatImageView ivCallFloatExpand,
      @NonNull AppCompatImageView ivCallFloatExpandPerson,
      @NonNull AppCompatImageView ivCallFloatExpandVoice,
      @NonNull AppCompatImageView ivCallInfoFloatExpandCalendar,
      @NonNull AppCompatImageView ivCallInfoFloatExpandMessage,
      @NonNull AppCompatImageView ivCallInfoFloatExpandQuickMessage,
      @NonNull AppCompatTextView tvCallFloatExpandLetter) {
    this.rootView = rootView;
    this.civCallFloatExpandAvatarColor = civCallFloatExpandAvatarColor;
    this.civCallFloatExpandImage = civCallFloatExpandImage;
    this.flCallInfoFloatExpandVoice = flCallInfoFloatExpandVoice;
    this.ivCallFloatExpand = ivCallFloatExpand;
    this.ivCallFloatExpandPerson = ivCallFloatExpandPerson;
    this.ivCallFloatExpandVoice = ivCallFloatExpandVoice;
    this.ivCallInfoFloatExpandCalendar = ivCallInfoFloatExpandCalendar;
    this.ivCallInfoFloatExpandMessage = ivCallInfoFloatExpandMessage;
    this.ivCallInfoFloatExpandQuickMessage = ivCallInfoFloatExpandQuickMessage;
    this.tvCallFloatExpandLetter = tvCallFloatExpandLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no container
   * to build LayoutParams from.
   */
  @NonNull
  public static FloatExpandCallingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatExpandCallingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting LayoutParams for the root.
    // attachToRoot stays false so that root is the inflated LinearLayout itself and not the
    // parent; any attaching happens below through addView.
    View root = inflater.inflate(R.layout.float_expand_calling_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, but it is cast only at the end, so any other root type fails
   * with ClassCastException only after all ten ids are found.
   */
  @NonNull
  public static FloatExpandCallingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels live in their own namespace.
    missingId: {
      // Each step assigns id before its lookup, so after a break id still holds the failing id.
      // The order of the steps decides which id is reported when several are missing.
      id = R.id.civ_call_float_expand_avatar_color;
      CircleImageView civCallFloatExpandAvatarColor = (CircleImageView) b_2.Z(id, rootView);
      if (civCallFloatExpandAvatarColor == null) {
        break missingId;
      }

      id = R.id.civ_call_float_expand_image;
      CircleImageView civCallFloatExpandImage = (CircleImageView) b_2.Z(id, rootView);
      if (civCallFloatExpandImage == null) {
        break missingId;
      }

      id = R.id.fl_call_info_float_expand_voice;
      FrameLayout flCallInfoFloatExpandVoice = (FrameLayout) b_2.Z(id, rootView);
      if (flCallInfoFloatExpandVoice == null) {
        break missingId;
      }

      id = R.id.iv_call_float_expand;
      AppCompatImageView ivCallFloatExpand = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallFloatExpand == null) {
        break missingId;
      }

      id = R.id.iv_call_float_expand_person;
      AppCompatImageView ivCallFloatExpandPerson = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallFloatExpandPerson == null) {
        break missingId;
      }

      id = R.id.iv_call_float_expand_voice;
      AppCompatImageView ivCallFloatExpandVoice = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallFloatExpandVoice == null) {
        break missingId;
      }

      id = R.id.iv_call_info_float_expand_calendar;
      AppCompatImageView ivCallInfoFloatExpandCalendar = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallInfoFloatExpandCalendar == null) {
        break missingId;
      }

      id = R.id.iv_call_info_float_expand_message;
      AppCompatImageView ivCallInfoFloatExpandMessage = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallInfoFloatExpandMessage == null) {
        break missingId;
      }

      id = R.id.iv_call_info_float_expand_quick_message;
      AppCompatImageView ivCallInfoFloatExpandQuickMessage = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivCallInfoFloatExpandQuickMessage == null) {
        break missingId;
      }

      id = R.id.tv_call_float_expand_letter;
      AppCompatTextView tvCallFloatExpandLetter = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvCallFloatExpandLetter == null) {
        break missingId;
      }

      return new FloatExpandCallingViewBinding((LinearLayout) rootView,
          civCallFloatExpandAvatarColor, civCallFloatExpandImage, flCallInfoFloatExpandVoice,
          ivCallFloatExpand, ivCallFloatExpandPerson, ivCallFloatExpandVoice,
          ivCallInfoFloatExpandCalendar, ivCallInfoFloatExpandMessage,
          ivCallInfoFloatExpandQuickMessage, tvCallFloatExpandLetter);
    }
    // Example: if civ_call_float_expand_image gives null, the avatar lookup has already passed, id
    // holds R.id.civ_call_float_expand_image, and getResourceName returns a name in
    // package:id/civ_call_float_expand_image form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
