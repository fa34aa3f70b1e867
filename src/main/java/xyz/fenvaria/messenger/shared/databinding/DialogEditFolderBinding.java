/*
 * Inflates and binds the edit-folder dialog layout, giving typed access to a RecyclerView and an
 * EditText under a LinearLayout root. Both inflate overloads inflate without attaching, attach
 * only when asked, and then call bind. bind looks up the RecyclerView before the EditText and
 * throws a NullPointerException naming the first id it cannot resolve. Nothing in this class sets
 * an adapter, layout manager or text.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogEditFolderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final EditText editText;

  private DialogEditFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView conversationList, @NonNull EditText editText) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.editText = editText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.dialog_edit_folder, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFolderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order sets which id is reported: with both children absent, only
      // conversation_list is named because the block is left at the first null.
      id = R.id.conversation_list;
      RecyclerView conversationList = b_2.Z(id, rootView);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = b_2.Z(id, rootView);
      if (editText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new DialogEditFolderBinding((LinearLayout) rootView, conversationList, editText);
    }
    // id still holds the value assigned just before the failed lookup, and its resource name is
    // put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
