/*
 * Binds the contact_list_item layout: a LinearLayout root holding a CheckBox, a contact
 * LinearLayout, a group_icon ImageView, a CircleImageView with an image_letter TextView, and name
 * and summary EmojiableTextViews. bind tests the seven ids in field order and stops at the first
 * null result, which it reports by resource name in a NullPointerException. Otherwise it builds
 * the holder, whose public final fields callers read directly.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView;

public final class ContactListItemBinding {
  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final LinearLayout contact;

  public final ImageView groupIcon;

  public final CircleImageView image;

  public final TextView imageLetter;

  public final EmojiableTextView name;

  public final EmojiableTextView summary;

  private ContactListItemBinding(LinearLayout rootView, CheckBox cbSelect,
      LinearLayout contact, ImageView groupIcon, CircleImageView image,
      TextView imageLetter, EmojiableTextView name,
      EmojiableTextView summary) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.contact = contact;
    this.groupIcon = groupIcon;
    this.image = image;
    this.imageLetter = imageLetter;
    this.name = name;
    this.summary = summary;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * With a null parent, the root is created without container layout params and stays detached.
   */
  public static ContactListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactListItemBinding bind(View rootView) {
    int id;
    // Only the first missing id is reported. If both name and summary are absent, id holds
    // R.id.name when the break runs, and summary is never tested.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = (LinearLayout) b_2.Z(id, rootView);
      if (contact == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = (ImageView) b_2.Z(id, rootView);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = (TextView) b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiableTextView name = (EmojiableTextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.summary;
      EmojiableTextView summary = (EmojiableTextView) b_2.Z(id, rootView);
      if (summary == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven checks, so a wrong root type
      // surfaces as ClassCastException.
      return new ContactListItemBinding((LinearLayout) rootView, cbSelect, contact, groupIcon,
          image, imageLetter, name, summary);
    }
    // getResourceName turns the numeric id into a name of the form package:id/cb_select. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
