/*
 * Wraps the tooltip_layout layout: a LinearLayout root with a Button and a TextView, kept in final
 * fields. The inflate overloads create the tree and call bind on its root, and bind can also wrap
 * a tree that already exists. bind checks the button first, then the text, and builds the object
 * only if both are non-null. Otherwise it throws a NullPointerException naming the first failing
 * id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class TooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final TextView tipText;

  /**
   * Private, so instances come only from bind once both children have been found.
   */
  private TooltipLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button gotItButton,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // The button is checked before the text, so if both are missing the message names
    // got_it_button. The code after the block runs only when a check breaks out.
    missingId: {
      id = R.id.got_it_button;
      // The cast throws ClassCastException if the view with this id is not a Button.
      Button gotItButton = (Button) b_2.Z(id, rootView);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) b_2.Z(id, rootView);
      if (tipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TooltipLayoutBinding((LinearLayout) rootView, gotItButton, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done explicitly below when asked for.
    View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
