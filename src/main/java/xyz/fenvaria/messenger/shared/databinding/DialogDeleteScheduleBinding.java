/*
 * Inflates and binds the delete-schedule dialog layout, exposing its LinearLayout root and two
 * required TextViews. Both inflate overloads inflate the layout detached, attach it to a parent
 * only on request, and pass the result to bind. bind resolves each child by id and either returns
 * a binding or throws naming the first id it could not find. A binding is constructed only inside
 * bind after its null checks, so the cancel and delete fields are set once bind succeeds.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogDeleteScheduleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  private DialogDeleteScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogDeleteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters from the layout file are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is the view bind must receive; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_delete_schedule, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteScheduleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the child that was
      // not found; for example, if cancel is found but delete is not, id holds R.id.delete.
      id = R.id.cancel;
      TextView cancel = b_2.Z(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = b_2.Z(id, rootView);
      if (delete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new DialogDeleteScheduleBinding((LinearLayout) rootView, cancel, delete);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
