/*
 * Binds the layout_operate_windows layout: a LinearLayout root with two TextViews, tv_copy and
 * tv_select_all. inflate creates the views and hands the root to bind, which looks up both
 * children in order. The returned object simply exposes them, and any click handling is attached
 * by callers through the public fields.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class LayoutOperateWindowsBinding {
  private final LinearLayout rootView;

  public final TextView tvCopy;

  public final TextView tvSelectAll;

  private LayoutOperateWindowsBinding(LinearLayout rootView, TextView tvCopy,
      TextView tvSelectAll) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvSelectAll = tvSelectAll;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static LayoutOperateWindowsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOperateWindowsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_operate_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutOperateWindowsBinding bind(View rootView) {
    int id;
    // tv_copy is checked before tv_select_all, so if both are missing only tv_copy appears in the
    // error.
    missingId: {
      id = R.id.tv_copy;
      TextView tvCopy = (TextView) b_2.Z(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = (TextView) b_2.Z(id, rootView);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Both fields are guaranteed non-null here. A root other than LinearLayout fails on the
      // cast.
      return new LayoutOperateWindowsBinding((LinearLayout) rootView, tvCopy, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
