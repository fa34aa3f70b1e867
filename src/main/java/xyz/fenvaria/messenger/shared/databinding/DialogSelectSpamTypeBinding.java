/*
 * Inflates or wraps the view tree of the dialog_select_spam_type layout and exposes its
 * LinearLayout root plus four child views as final typed fields. Both inflate overloads end in
 * bind, which looks up each child by resource ID in a fixed order and builds the holder only once
 * every lookup is non-null. The first absent ID aborts with an exception naming it. After
 * construction the fields never change, so callers can read them without further null checks.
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
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogSelectSpamTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectBlacklistTypeTop;

  @NonNull
  public final RecyclerView rvSelectBlacklistTypeView;

  @NonNull
  public final TextView tvSelectBlacklistTypeCancel;

  @NonNull
  public final TextView tvSelectBlacklistTypeReportSpam;

  private DialogSelectSpamTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectBlacklistTypeTop, @NonNull RecyclerView rvSelectBlacklistTypeView,
      @NonNull TextView tvSelectBlacklistTypeCancel,
      @NonNull TextView tvSelectBlacklistTypeReportSpam) {
    this.rootView = rootView;
    this.ivSelectBlacklistTypeTop = ivSelectBlacklistTypeTop;
    this.rvSelectBlacklistTypeView = rvSelectBlacklistTypeView;
    this.tvSelectBlacklistTypeCancel = tvSelectBlacklistTypeCancel;
    this.tvSelectBlacklistTypeReportSpam = tvSelectBlacklistTypeReportSpam;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSpamTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the attach branch in the three-argument overload is skipped and the
    // root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSpamTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when a parent is given. The parent only supplies
    // layout parameters, and attaching is done separately below, so bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_select_spam_type, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSpamTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit: each failed lookup breaks out with id still
    // holding the ID it was looking for. If the image view is found but the RecyclerView is not,
    // id is R.id.rv_select_blacklist_type_view when control reaches the exception.
    missingId: {
      id = R.id.iv_select_blacklist_type_top;
      ImageView ivSelectBlacklistTypeTop = (ImageView) b_2.Z(id, rootView);
      if (ivSelectBlacklistTypeTop == null) {
        break missingId;
      }

      id = R.id.rv_select_blacklist_type_view;
      RecyclerView rvSelectBlacklistTypeView = (RecyclerView) b_2.Z(id, rootView);
      if (rvSelectBlacklistTypeView == null) {
        break missingId;
      }

      id = R.id.tv_select_blacklist_type_cancel;
      TextView tvSelectBlacklistTypeCancel = (TextView) b_2.Z(id, rootView);
      if (tvSelectBlacklistTypeCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_blacklist_type_report_spam;
      TextView tvSelectBlacklistTypeReportSpam = (TextView) b_2.Z(id, rootView);
      if (tvSelectBlacklistTypeReportSpam == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new DialogSelectSpamTypeBinding((LinearLayout) rootView, ivSelectBlacklistTypeTop,
          rvSelectBlacklistTypeView, tvSelectBlacklistTypeCancel, tvSelectBlacklistTypeReportSpam);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The local
    // String may reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
