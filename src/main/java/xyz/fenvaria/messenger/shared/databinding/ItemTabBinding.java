/*
 * Binds the item_tab layout: a RelativeLayout root holding a title TextView and a plain View for
 * the bottom line. inflate creates the root and hands it to bind, which checks both children in
 * order, title first, and only then constructs the holder. A missing child makes bind throw a
 * NullPointerException that names it by resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final View viewBottomLine;

  private ItemTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabTitle,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind gets the item root; with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_title;
      TextView tvTabTitle = (TextView) b_2.Z(id, rootView);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // No cast is applied here because the field is typed View, so any widget with this id is
      // accepted.
      View viewBottomLine = b_2.Z(id, rootView);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ItemTabBinding((RelativeLayout) rootView, tvTabTitle, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
