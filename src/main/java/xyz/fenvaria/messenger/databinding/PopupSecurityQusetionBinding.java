/*
 * Binds a layout with a LinearLayout root whose only required child is a ListView. inflate builds
 * the tree and passes its root to bind. bind returns a binding when the ListView check is non-null
 * and otherwise throws a NullPointerException naming the missing id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class PopupSecurityQusetionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView questionListView;

  private PopupSecurityQusetionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView questionListView) {
    this.rootView = rootView;
    this.questionListView = questionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSecurityQusetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSecurityQusetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from parent but is attached only by the addView below.
    View root = inflater.inflate(R.layout.popup_security_qusetion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSecurityQusetionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionListView;
      // The view under this id must be a ListView, or the cast throws ClassCastException.
      ListView questionListView = (ListView) b_2.Z(id, rootView);
      if (questionListView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new PopupSecurityQusetionBinding((LinearLayout) rootView, questionListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
