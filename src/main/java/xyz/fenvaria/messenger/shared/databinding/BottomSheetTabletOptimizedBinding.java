/*
 * Wraps the bottom_sheet_tablet_optimized layout: a LinearLayout root with one required
 * FrameLayout, sheet_content. inflate creates the tree and passes it to bind, which returns the
 * binding or throws if the sheet_content check fails.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class BottomSheetTabletOptimizedBinding {
  private final LinearLayout rootView;

  public final FrameLayout sheetContent;

  private BottomSheetTabletOptimizedBinding(LinearLayout rootView,
      FrameLayout sheetContent) {
    this.rootView = rootView;
    this.sheetContent = sheetContent;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static BottomSheetTabletOptimizedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetTabletOptimizedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so the inflater only takes layout params from parent and
    // never attaches the root itself.
    View root = inflater.inflate(R.layout.bottom_sheet_tablet_optimized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetTabletOptimizedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sheet_content;
      FrameLayout sheetContent = (FrameLayout) b_2.Z(id, rootView);
      if (sheetContent == null) {
        break missingId;
      }

      // The root is cast only after the check passes, so a root that is not a LinearLayout raises
      // ClassCastException rather than the missing-id error.
      return new BottomSheetTabletOptimizedBinding((LinearLayout) rootView, sheetContent);
    }
    // Reached only through break, with id still equal to R.id.sheet_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
