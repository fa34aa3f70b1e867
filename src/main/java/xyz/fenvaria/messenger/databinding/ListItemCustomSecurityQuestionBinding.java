/*
 * Binds a layout with a RelativeLayout root that holds an image view and a text view. Both inflate
 * methods end in bind, which checks listConfirm before listText. It throws a NullPointerException
 * with the resource name of the first one whose b_2.Z result is null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ListItemCustomSecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listConfirm;

  @NonNull
  public final TextView listText;

  private ListItemCustomSecurityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listConfirm, @NonNull TextView listText) {
    this.rootView = rootView;
    this.listConfirm = listConfirm;
    this.listText = listText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching happens below when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_custom_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomSecurityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // If the listConfirm check fails, listText is never checked and id stays at R.id.listConfirm
    // for the message.
    missingId: {
      id = R.id.listConfirm;
      ImageView listConfirm = (ImageView) b_2.Z(id, rootView);
      if (listConfirm == null) {
        break missingId;
      }

      id = R.id.listText;
      TextView listText = (TextView) b_2.Z(id, rootView);
      if (listText == null) {
        break missingId;
      }

      // The view given to bind must itself be a RelativeLayout for this cast to succeed.
      return new ListItemCustomSecurityQuestionBinding((RelativeLayout) rootView, listConfirm,
          listText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
