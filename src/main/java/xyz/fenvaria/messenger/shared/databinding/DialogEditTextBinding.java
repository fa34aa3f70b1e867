/*
 * Inflates and binds the single-field text-entry dialog layout, a FrameLayout root holding one
 * EditText. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * hand it to bind. bind returns a binding only when R.id.edit_text resolves and otherwise throws a
 * NullPointerException naming that id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogEditTextBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  private DialogEditTextBinding(@NonNull FrameLayout rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the root, already cast to FrameLayout by bind.
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, instead
    // of parent.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    // Attaching is done here rather than by the inflater, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Look up the required child; a missing id is reported.
    int id;
    missingId: {
      // The single lookup means id can only name edit_text when the block is left.
      id = R.id.edit_text;
      EditText editText = b_2.Z(id, rootView);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogEditTextBinding((FrameLayout) rootView, editText);
    }
    // The resource name of the missing id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
