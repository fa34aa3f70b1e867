/*
 * Wraps the dialog_quick_response_edit layout in an object exposing its ConstraintLayout root, an
 * AppCompatEditText and three text views. Instances come from bind, called directly or through
 * inflate after the layout is inflated; bind checks the four children in a fixed order and throws
 * NullPointerException naming the first null one instead of returning a partial holder.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogQuickResponseEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatEditText, so bind's cast throws ClassCastException if the view at
   * et_quick_response_msg is not an AppCompatEditText or a subclass of it.
   */
  @NonNull
  public final AppCompatEditText etQuickResponseMsg;

  @NonNull
  public final AppCompatTextView tvQuickResponseAdd;

  @NonNull
  public final AppCompatTextView tvQuickResponseCancel;

  @NonNull
  public final AppCompatTextView tvQuickResponseTitle;

  private DialogQuickResponseEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etQuickResponseMsg, @NonNull AppCompatTextView tvQuickResponseAdd,
      @NonNull AppCompatTextView tvQuickResponseCancel,
      @NonNull AppCompatTextView tvQuickResponseTitle) {
    this.rootView = rootView;
    this.etQuickResponseMsg = etQuickResponseMsg;
    this.tvQuickResponseAdd = tvQuickResponseAdd;
    this.tvQuickResponseCancel = tvQuickResponseCancel;
    this.tvQuickResponseTitle = tvQuickResponseTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickResponseEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; the root is attached with addView
   * afterwards when attachToParent is true, which means parent must be non-null in that case.
   */
  @NonNull
  public static DialogQuickResponseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quick_response_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickResponseEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null child breaks to the throw with id naming it; for example a null cancel text leaves id
    // at tv_quick_response_cancel, and tv_quick_response_title is not checked.
    missingId: {
      id = R.id.et_quick_response_msg;
      AppCompatEditText etQuickResponseMsg = (AppCompatEditText) b_2.Z(id, rootView);
      if (etQuickResponseMsg == null) {
        break missingId;
      }

      id = R.id.tv_quick_response_add;
      AppCompatTextView tvQuickResponseAdd = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvQuickResponseAdd == null) {
        break missingId;
      }

      id = R.id.tv_quick_response_cancel;
      AppCompatTextView tvQuickResponseCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvQuickResponseCancel == null) {
        break missingId;
      }

      id = R.id.tv_quick_response_title;
      AppCompatTextView tvQuickResponseTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvQuickResponseTitle == null) {
        break missingId;
      }

      return new DialogQuickResponseEditBinding((ConstraintLayout) rootView, etQuickResponseMsg,
          tvQuickResponseAdd, tvQuickResponseCancel, tvQuickResponseTitle);
    }
    // getResourceName converts the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
