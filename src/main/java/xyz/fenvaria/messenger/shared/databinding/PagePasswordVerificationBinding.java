/*
 * Gives typed access to the page_password_verification layout: FixAutofillEditText fields under
 * login_email and login_password, a summary TextView, and the root LinearLayout. inflate builds
 * the tree and hands it to bind. bind resolves login_email, login_password and passcode_summary in
 * that order and throws on the first missing one, naming it by resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.api.implementation.FixAutofillEditText;
import xyz.fenvaria.messenger.shared.R;

public final class PagePasswordVerificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FixAutofillEditText loginEmail;

  public final FixAutofillEditText loginPassword;

  /**
   * Uses the same passcode_summary id as the passcode page, so code keyed on R.id.passcode_summary
   * can match the summary view of either layout.
   */
  public final TextView passcodeSummary;

  private PagePasswordVerificationBinding(LinearLayout rootView,
      FixAutofillEditText loginEmail, FixAutofillEditText loginPassword,
      TextView passcodeSummary) {
    this.rootView = rootView;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.passcodeSummary = passcodeSummary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PagePasswordVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagePasswordVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is done by addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_password_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePasswordVerificationBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.login_email;
      // The cast assumes the layout declares this id as a FixAutofillEditText; another class gives
      // ClassCastException rather than the missing-view message.
      FixAutofillEditText loginEmail = (FixAutofillEditText) DpConverter.findChildViewById(id, rootView);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_password;
      FixAutofillEditText loginPassword = (FixAutofillEditText) DpConverter.findChildViewById(id, rootView);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.passcode_summary;
      TextView passcodeSummary = (TextView) DpConverter.findChildViewById(id, rootView);
      if (passcodeSummary == null) {
        break missingId;
      }

      return new PagePasswordVerificationBinding((LinearLayout) rootView, loginEmail, loginPassword,
          passcodeSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
