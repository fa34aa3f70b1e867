/*
 * Builds a typed holder for the view_attach_contact layout: a LinearLayout root with a recipient
 * entry field and a RecyclerView. inflate creates the tree and passes it to bind. bind checks the
 * two children in order and throws at the first null result, so a returned holder always has both.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.ex.chips.RecipientEditTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewAttachContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecipientEditTextView contactEntry;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, after both children have passed their null checks.
   */
  private ViewAttachContactBinding(@NonNull LinearLayout rootView,
      @NonNull RecipientEditTextView contactEntry, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contactEntry = contactEntry;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttachContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttachContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater; a null parent
    // with true here ends in NullPointerException.
    View root = inflater.inflate(R.layout.view_attach_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttachContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // contact_entry is checked first, so if both children are null the error names contact_entry.
    missingId: {
      id = R.id.contact_entry;
      RecipientEditTextView contactEntry = (RecipientEditTextView) b_2.Z(id, rootView);
      if (contactEntry == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ViewAttachContactBinding((LinearLayout) rootView, contactEntry, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
