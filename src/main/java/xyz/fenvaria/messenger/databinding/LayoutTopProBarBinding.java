/*
 * Collects five child views of a layout with a ConstraintLayout root into one object with a final
 * field for each: two image views, a LinearLayout and two text views. Callers inflate through
 * either overload, both of which finish in bind, or call bind on an existing root. bind checks the
 * children in a fixed order and constructs the binding only when none is null. On the first null
 * it throws a NullPointerException naming that id, so every field of a returned binding is set.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class LayoutTopProBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopProBarClose;

  @NonNull
  public final AppCompatImageView ivTopProBarIcon;

  @NonNull
  public final LinearLayout llTopProBarTry;

  @NonNull
  public final AppCompatTextView tvTopProBarMsg;

  @NonNull
  public final AppCompatTextView tvTopProBarTitle;

  private LayoutTopProBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTopProBarClose, @NonNull AppCompatImageView ivTopProBarIcon,
      @NonNull LinearLayout llTopProBarTry, @NonNull AppCompatTextView tvTopProBarMsg,
      @NonNull AppCompatTextView tvTopProBarTitle) {
    this.rootView = rootView;
    this.ivTopProBarClose = ivTopProBarClose;
    this.ivTopProBarIcon = ivTopProBarIcon;
    this.llTopProBarTry = llTopProBarTry;
    this.tvTopProBarMsg = tvTopProBarMsg;
    this.tvTopProBarTitle = tvTopProBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopProBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopProBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params based on parent while
    // keeping it detached until the addView below.
    View root = inflater.inflate(R.layout.layout_top_pro_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopProBarBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before calling b_2.Z, so a break exits with id still pointing at the
    // failed child. For example, if only the two image views pass, id is R.id.ll_top_pro_bar_try.
    missingId: {
      id = R.id.iv_top_pro_bar_close;
      AppCompatImageView ivTopProBarClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivTopProBarClose == null) {
        break missingId;
      }

      id = R.id.iv_top_pro_bar_icon;
      AppCompatImageView ivTopProBarIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivTopProBarIcon == null) {
        break missingId;
      }

      id = R.id.ll_top_pro_bar_try;
      // The view under this id must be a LinearLayout and not merely some ViewGroup, or the cast
      // throws ClassCastException.
      LinearLayout llTopProBarTry = (LinearLayout) b_2.Z(id, rootView);
      if (llTopProBarTry == null) {
        break missingId;
      }

      id = R.id.tv_top_pro_bar_msg;
      AppCompatTextView tvTopProBarMsg = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvTopProBarMsg == null) {
        break missingId;
      }

      id = R.id.tv_top_pro_bar_title;
      AppCompatTextView tvTopProBarTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvTopProBarTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new LayoutTopProBarBinding((ConstraintLayout) rootView, ivTopProBarClose,
          ivTopProBarIcon, llTopProBarTry, tvTopProBarMsg, tvTopProBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract, so it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
