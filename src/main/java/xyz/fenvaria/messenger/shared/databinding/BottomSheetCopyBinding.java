/*
 * Binds the bottom_sheet_copy layout: a LinearLayout root with a required Button and TextView.
 * inflate creates the tree and bind resolves both views by id. bind throws with the first missing
 * id's name if either view is absent.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class BottomSheetCopyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copyAll;

  @NonNull
  public final TextView message;

  private BottomSheetCopyBinding(@NonNull LinearLayout rootView, @NonNull Button copyAll,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.copyAll = copyAll;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.bottom_sheet_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCopyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if both views are missing only copy_all is named in the
    // exception.
    missingId: {
      id = R.id.copy_all;
      Button copyAll = (Button) DpConverter.findViewById(R.id.copy_all, rootView);
      if (copyAll == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) DpConverter.findViewById(R.id.message, rootView);
      if (message == null) {
        break missingId;
      }

      return new BottomSheetCopyBinding((LinearLayout) rootView, copyAll, message);
    }
    // Reached only via break; getResourceName converts the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
