/*
 * Binds the dialog_color_picker layout, whose LinearLayout root holds a GridView and a cancel text
 * view. inflate builds the tree and always ends in bind, which null-checks both children in order
 * and throws for the first absent one.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogColorPickerBinding {
  private final LinearLayout rootView;

  /**
   * Named recyclerView but typed GridView, matching the cast in bind.
   */
  public final GridView recyclerView;

  public final TextView tvCancel;

  private DialogColorPickerBinding(LinearLayout rootView, GridView recyclerView,
      TextView tvCancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogColorPickerBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // A view of another class under this id makes the cast throw ClassCastException instead of
      // the missing-view NullPointerException.
      GridView recyclerView = (GridView) b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((LinearLayout) rootView, recyclerView, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogColorPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    // Attaching is done here by addView rather than by the inflater, so root stays the inflated
    // layout and not the parent. A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
