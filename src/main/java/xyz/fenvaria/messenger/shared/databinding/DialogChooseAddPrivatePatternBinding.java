/*
 * Holds the views of the dialog_choose_add_private_pattern layout: a RecyclerView, cancel and OK
 * text views and a title, under a LinearLayout root. The inflate overloads build the tree and pass
 * it to bind. bind checks the four children in a fixed order and either returns a filled holder or
 * throws for the first one absent.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogChooseAddPrivatePatternBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvChoosePattern;

  public final TextView tvCancel;

  public final TextView tvOk;

  public final TextView tvTitle;

  private DialogChooseAddPrivatePatternBinding(LinearLayout rootView, RecyclerView rvChoosePattern,
      TextView tvCancel, TextView tvOk, TextView tvTitle) {
    this.rootView = rootView;
    this.rvChoosePattern = rvChoosePattern;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives the same root as getRootLayout, but typed as View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogChooseAddPrivatePatternBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_choose_pattern;
      RecyclerView rvChoosePattern = (RecyclerView) b_2.Z(id, rootView);
      if (rvChoosePattern == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) b_2.Z(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseAddPrivatePatternBinding((LinearLayout) rootView, rvChoosePattern,
          tvCancel, tvOk, tvTitle);
    }
    // Reached only through a break, so id holds the failing child. If tv_ok is missing, the
    // message ends with a resource name of the form package:id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses no parent and no attaching, so the returned root is detached and its own layout
   * attributes are not turned into layout params.
   */
  public static DialogChooseAddPrivatePatternBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChooseAddPrivatePatternBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_add_private_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
