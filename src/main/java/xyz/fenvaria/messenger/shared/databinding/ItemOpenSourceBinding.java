/*
 * Wraps the item_open_source layout so callers reach its license and title text views through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind resolves both children, casts the root to HorizontalScrollView and builds the
 * immutable holder. bind can also be called alone on a view inflated elsewhere.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemOpenSourceBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already checked that both child views
   * are non-null.
   */
  private ItemOpenSourceBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView license, @NonNull TextView title) {
    this.rootView = rootView;
    this.license = license;
    this.title = title;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_* attributes on the layout's root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching happens below
    // instead, which lets a null parent pass when attachToParent is false.
    View root = inflater.inflate(R.layout.item_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenSourceBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.license;
      TextView license = (TextView) b_2.Z(id, rootView);
      if (license == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) b_2.Z(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemOpenSourceBinding((HorizontalScrollView) rootView, license, title);
    }
    // id still holds the id that failed; for example, if license is found but title is not, id is
    // R.id.title and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
