/*
 * Inflates and binds the refresh dialog layout, a LinearLayout root with one EditText bound as
 * password. The inflate overloads inflate the layout detached, optionally attach it to a parent,
 * and hand it to bind. bind returns a binding when R.id.password resolves and otherwise throws a
 * NullPointerException naming that id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFirebaseRefreshBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText password;

  private DialogFirebaseRefreshBinding(@NonNull LinearLayout rootView, @NonNull EditText password) {
    this.rootView = rootView;
    this.password = password;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirebaseRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirebaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_firebase_refresh, parent, false);
    // Attaching by hand needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirebaseRefreshBinding bind(@NonNull View rootView) {
    // Look up the required child; a missing id is reported.
    int id;
    missingId: {
      // Only one lookup runs, so on failure id can only hold R.id.password.
      id = R.id.password;
      EditText password = b_2.Z(id, rootView);
      if (password == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFirebaseRefreshBinding((LinearLayout) rootView, password);
    }
    // The id's resource name, not its int value, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
