/*
 * Gives typed access to the eight views of the item_select_contact_share layout, a LinearLayout
 * row with two CircleImageView images, two EmojiableTextView texts, a FrameLayout container, two
 * image views and a letter text view. inflate creates the row, optionally attaches it, and then
 * passes the root to bind. bind requests each id from b_2.Z in the order the fields are declared.
 * It stops at the first null result and throws a NullPointerException naming that id's resource.
 * Only when all eight are non-null does it call the private constructor, so a binding is
 * all-or-nothing.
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

import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

/**
 * Holds final references that are set once; no setter exists, so the binding always reflects the
 * views found at bind time.
 */
public final class ItemSelectContactShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civSelectContactBgColor;

  @NonNull
  public final CircleImageView civSelectContactImage;

  @NonNull
  public final EmojiableTextView etvSelectContactName;

  @NonNull
  public final EmojiableTextView etvSelectContactNumber;

  @NonNull
  public final FrameLayout flSelectContactContainer;

  @NonNull
  public final AppCompatImageView ivSelectContactCb;

  @NonNull
  public final AppCompatImageView ivSelectContactPerson;

  @NonNull
  public final AppCompatTextView tvSelectContactLetter;

  private ItemSelectContactShareBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civSelectContactBgColor,
      @NonNull CircleImageView civSelectContactImage,
      @NonNull EmojiableTextView etvSelectContactName,
      @NonNull EmojiableTextView etvSelectContactNumber,
      @NonNull FrameLayout flSelectContactContainer, @NonNull AppCompatImageView ivSelectContactCb,
      @NonNull AppCompatImageView ivSelectContactPerson,
      @NonNull AppCompatTextView tvSelectContactLetter) {
    this.rootView = rootView;
    this.civSelectContactBgColor = civSelectContactBgColor;
    this.civSelectContactImage = civSelectContactImage;
    this.etvSelectContactName = etvSelectContactName;
    this.etvSelectContactNumber = etvSelectContactNumber;
    this.flSelectContactContainer = flSelectContactContainer;
    this.ivSelectContactCb = ivSelectContactCb;
    this.ivSelectContactPerson = ivSelectContactPerson;
    this.tvSelectContactLetter = tvSelectContactLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectContactShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the row to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectContactShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only for layout params, with attachToRoot false. This makes
    // the returned view the row root that bind expects.
    View root = inflater.inflate(R.layout.item_select_contact_share, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectContactShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The eight lookups share one pattern: set id, look up, break on null. The stored id is the
    // one reported when a lookup fails.
    missingId: {
      id = R.id.civ_select_contact_bg_color;
      // The two CircleImageView lookups are separate ids. A missing civ_select_contact_bg_color is
      // reported before civ_select_contact_image is even tried.
      CircleImageView civSelectContactBgColor = (CircleImageView) b_2.Z(R.id.civ_select_contact_bg_color, rootView);
      if (civSelectContactBgColor == null) {
        break missingId;
      }

      id = R.id.civ_select_contact_image;
      CircleImageView civSelectContactImage = (CircleImageView) b_2.Z(R.id.civ_select_contact_image, rootView);
      if (civSelectContactImage == null) {
        break missingId;
      }

      id = R.id.etv_select_contact_name;
      // The name is checked before the number. If both return null, the message names
      // etv_select_contact_name, and etv_select_contact_number is never looked up.
      EmojiableTextView etvSelectContactName = (EmojiableTextView) b_2.Z(R.id.etv_select_contact_name, rootView);
      if (etvSelectContactName == null) {
        break missingId;
      }

      id = R.id.etv_select_contact_number;
      EmojiableTextView etvSelectContactNumber = (EmojiableTextView) b_2.Z(R.id.etv_select_contact_number, rootView);
      if (etvSelectContactNumber == null) {
        break missingId;
      }

      id = R.id.fl_select_contact_container;
      // The cast to FrameLayout throws ClassCastException if the view returned for this id is
      // another type, which is a different failure from the null check below.
      FrameLayout flSelectContactContainer = (FrameLayout) b_2.Z(R.id.fl_select_contact_container, rootView);
      if (flSelectContactContainer == null) {
        break missingId;
      }

      id = R.id.iv_select_contact_cb;
      AppCompatImageView ivSelectContactCb = (AppCompatImageView) b_2.Z(R.id.iv_select_contact_cb, rootView);
      if (ivSelectContactCb == null) {
        break missingId;
      }

      id = R.id.iv_select_contact_person;
      AppCompatImageView ivSelectContactPerson = (AppCompatImageView) b_2.Z(R.id.iv_select_contact_person, rootView);
      if (ivSelectContactPerson == null) {
        break missingId;
      }

      // This is the last required view. Passing its check is the only way to reach the constructor
      // call below.
      id = R.id.tv_select_contact_letter;
      AppCompatTextView tvSelectContactLetter = (AppCompatTextView) b_2.Z(R.id.tv_select_contact_letter, rootView);
      if (tvSelectContactLetter == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast. The arguments follow the constructor's
      // parameter order, which is the order of the fields.
      return new ItemSelectContactShareBinding((LinearLayout) rootView, civSelectContactBgColor,
          civSelectContactImage, etvSelectContactName, etvSelectContactNumber,
          flSelectContactContainer, ivSelectContactCb, ivSelectContactPerson, tvSelectContactLetter);
    }
    // Reached only after a break. getResourceName gives the readable name of the id that came back
    // null, for use in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
