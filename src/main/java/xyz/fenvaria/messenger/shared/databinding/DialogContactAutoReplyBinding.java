/*
 * Binds the dialog_contact_auto_reply layout: a LinearLayout root with a RecipientEditTextView
 * named contact and an EditText named response. bind checks contact first and response second,
 * then builds the holder. The inflate overloads create the tree and always finish in bind.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.ex.chips.RecipientEditTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogContactAutoReplyBinding {
  private final LinearLayout rootView;

  public final RecipientEditTextView contact;

  public final EditText response;

  private DialogContactAutoReplyBinding(LinearLayout rootView,
      RecipientEditTextView contact, EditText response) {
    this.rootView = rootView;
    this.contact = contact;
    this.response = response;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogContactAutoReplyBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // contact is checked before response, so when both are absent the exception names contact.
    missingId: {
      id = R.id.contact;
      // The cast requires the view under this id to be a RecipientEditTextView, so a plain
      // EditText there fails with ClassCastException.
      RecipientEditTextView contact = (RecipientEditTextView) b_2.Z(id, rootView);
      if (contact == null) {
        break missingId;
      }

      id = R.id.response;
      EditText response = (EditText) b_2.Z(id, rootView);
      if (response == null) {
        break missingId;
      }

      return new DialogContactAutoReplyBinding((LinearLayout) rootView, contact, response);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogContactAutoReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogContactAutoReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which therefore returns the layout root
    // that bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_contact_auto_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
