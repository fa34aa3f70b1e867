/*
 * Binds the smart-reply suggestion item, a LinearLayout root holding one TextView field named
 * suggestion. The one-argument inflate delegates with a null parent and no attach. The
 * three-argument inflate inflates unattached, optionally adds the root to parent, then calls bind.
 * bind turns a null b_2.Z result for R.id.suggestion into a NullPointerException that carries the
 * id's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemSmartReplySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suggestion;

  private ItemSmartReplySuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView suggestion) {
    this.rootView = rootView;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartReplySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartReplySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_smart_reply_suggestion, parent, false);
    // Adding the root by hand after inflating keeps the returned view the item itself; a null
    // parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartReplySuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.suggestion;
      TextView suggestion = (TextView) b_2.Z(id, rootView);
      if (suggestion == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemSmartReplySuggestionBinding((LinearLayout) rootView, suggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
