/*
 * Binds the bottom_sheet_link layout, whose LinearLayout root holds three required LinearLayouts.
 * inflate builds the tree and bind resolves the three children by id. bind either returns the
 * binding or throws naming the first child id it could not find.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class BottomSheetLinkBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copyText;

  @NonNull
  public final LinearLayout openExternal;

  @NonNull
  public final LinearLayout openInternal;

  private BottomSheetLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout copyText,
      @NonNull LinearLayout openExternal, @NonNull LinearLayout openInternal) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.openExternal = openExternal;
    this.openInternal = openInternal;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. addView below attaches when
    // requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.bottom_sheet_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its id before looking it up, so the first null result breaks out with
    // that id still set. The remaining checks are skipped.
    missingId: {
      id = R.id.copy_text;
      LinearLayout copyText = (LinearLayout) DpConverter.findViewById(R.id.copy_text, rootView);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.open_external;
      LinearLayout openExternal = (LinearLayout) DpConverter.findViewById(R.id.open_external, rootView);
      if (openExternal == null) {
        break missingId;
      }

      id = R.id.open_internal;
      LinearLayout openInternal = (LinearLayout) DpConverter.findViewById(R.id.open_internal, rootView);
      if (openInternal == null) {
        break missingId;
      }

      // All three children were found. The root cast requires a LinearLayout and throws
      // ClassCastException otherwise.
      return new BottomSheetLinkBinding((LinearLayout) rootView, copyText, openExternal,
          openInternal);
    }
    // getResourceName resolves the id left by the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
