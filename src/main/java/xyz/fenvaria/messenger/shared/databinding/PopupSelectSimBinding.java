/*
 * Wraps the popup_select_sim layout: a LinearLayout root with, for each of two slots, a
 * LinearLayout row, an ImageView and a TextView, six child views in all. The inflate overloads
 * create the tree and pass it to bind, and bind can also take a tree that already exists. bind
 * checks the children one by one and builds the immutable object only when all six are non-null.
 * Otherwise it throws a NullPointerException naming the first failing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PopupSelectSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSim1;

  @NonNull
  public final ImageView ivSim2;

  @NonNull
  public final LinearLayout llSim1;

  @NonNull
  public final LinearLayout llSim2;

  @NonNull
  public final TextView tvSim1;

  @NonNull
  public final TextView tvSim2;

  /**
   * Private, so instances come only from bind after all six children passed their null checks.
   */
  private PopupSelectSimBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSim1,
      @NonNull ImageView ivSim2, @NonNull LinearLayout llSim1, @NonNull LinearLayout llSim2,
      @NonNull TextView tvSim1, @NonNull TextView tvSim2) {
    this.rootView = rootView;
    this.ivSim1 = ivSim1;
    this.ivSim2 = ivSim2;
    this.llSim1 = llSim1;
    this.llSim2 = llSim2;
    this.tvSim1 = tvSim1;
    this.tvSim2 = tvSim2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectSimBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Checks run in the order iv_sim_1, iv_sim_2, ll_sim_1, ll_sim_2, tv_sim_1, tv_sim_2, and the
    // first null result breaks out. For example, if ll_sim_2 and tv_sim_1 are both absent, only
    // ll_sim_2 is reported. A full success returns inside the block, so the code below it runs
    // only after a break.
    missingId: {
      id = R.id.iv_sim_1;
      ImageView ivSim1 = (ImageView) b_2.Z(id, rootView);
      if (ivSim1 == null) {
        break missingId;
      }

      id = R.id.iv_sim_2;
      ImageView ivSim2 = (ImageView) b_2.Z(id, rootView);
      if (ivSim2 == null) {
        break missingId;
      }

      id = R.id.ll_sim_1;
      LinearLayout llSim1 = (LinearLayout) b_2.Z(id, rootView);
      if (llSim1 == null) {
        break missingId;
      }

      id = R.id.ll_sim_2;
      LinearLayout llSim2 = (LinearLayout) b_2.Z(id, rootView);
      if (llSim2 == null) {
        break missingId;
      }

      id = R.id.tv_sim_1;
      TextView tvSim1 = (TextView) b_2.Z(id, rootView);
      if (tvSim1 == null) {
        break missingId;
      }

      id = R.id.tv_sim_2;
      TextView tvSim2 = (TextView) b_2.Z(id, rootView);
      if (tvSim2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopupSelectSimBinding((LinearLayout) rootView, ivSim1, ivSim2, llSim1, llSim2,
          tvSim1, tvSim2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupSelectSimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the popup root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: parent only supplies layout params, and
    // the add happens explicitly below.
    View root = inflater.inflate(R.layout.popup_select_sim, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
