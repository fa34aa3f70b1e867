/*
 * Wraps the dialog_color_select layout: a RelativeLayout root holding a close image, two
 * LinearLayout containers, a LobsterPicker, a LobsterShadeSlider and an apply text view. The two
 * inflate overloads build the tree, optionally add it to a parent and then call bind. bind alone
 * checks the six children in a fixed order and is the only path to the private constructor, so
 * every field of a returned holder is set and final.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.larswerkman.lobsterpicker.LobsterPicker;
import com.larswerkman.lobsterpicker.sliders.LobsterShadeSlider;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogColorSelectBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView ivColorSelectClose;

  public final LinearLayout llBtnContainer;

  public final LinearLayout llColorSelectContainer;

  public final LobsterPicker lobsterpicker;

  public final LobsterShadeSlider shadeslider;

  public final TextView tvColorSelectApply;

  /**
   * Receives the views already checked by bind. The fields are final, so a holder always points at
   * this one tree.
   */
  private DialogColorSelectBinding(RelativeLayout rootView, AppCompatImageView ivColorSelectClose,
      LinearLayout llBtnContainer, LinearLayout llColorSelectContainer, LobsterPicker lobsterpicker,
      LobsterShadeSlider shadeslider, TextView tvColorSelectApply) {
    this.rootView = rootView;
    this.ivColorSelectClose = ivColorSelectClose;
    this.llBtnContainer = llBtnContainer;
    this.llColorSelectContainer = llColorSelectContainer;
    this.lobsterpicker = lobsterpicker;
    this.shadeslider = shadeslider;
    this.tvColorSelectApply = tvColorSelectApply;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static DialogColorSelectBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // With six lookups, order matters for reporting. If both ll_btn_container and
    // tv_color_select_apply are missing, only ll_btn_container is named, since the first break
    // ends the search.
    missingId: {
      id = R.id.iv_color_select_close;
      AppCompatImageView ivColorSelectClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivColorSelectClose == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_color_select_container;
      LinearLayout llColorSelectContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llColorSelectContainer == null) {
        break missingId;
      }

      id = R.id.lobsterpicker;
      LobsterPicker lobsterpicker = (LobsterPicker) b_2.Z(id, rootView);
      if (lobsterpicker == null) {
        break missingId;
      }

      id = R.id.shadeslider;
      LobsterShadeSlider shadeslider = (LobsterShadeSlider) b_2.Z(id, rootView);
      if (shadeslider == null) {
        break missingId;
      }

      id = R.id.tv_color_select_apply;
      TextView tvColorSelectApply = (TextView) b_2.Z(id, rootView);
      if (tvColorSelectApply == null) {
        break missingId;
      }

      // Reached only once all six checks have passed. The cast requires the layout root to be a
      // RelativeLayout.
      return new DialogColorSelectBinding((RelativeLayout) rootView, ivColorSelectClose,
          llBtnContainer, llColorSelectContainer, lobsterpicker, shadeslider, tvColorSelectApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent is used, so the root is returned
   * detached.
   */
  public static DialogColorSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogColorSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_select, parent, false);
    // Runs before bind, so with attachToParent true the root is already in parent when bind checks
    // its children. A null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
