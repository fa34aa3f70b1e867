/*
 * Gives typed access to the item_blacklist_keyword layout: a FrameLayout root with two TextView
 * fields, name and tvUnblock. inflate produces the tree and passes it to bind. bind checks name
 * before tv_unblock and either returns a complete binding or throws a NullPointerException naming
 * the first id whose check yields null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemBlacklistKeywordBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvUnblock;

  private ItemBlacklistKeywordBinding(@NonNull FrameLayout rootView, @NonNull TextView name,
      @NonNull TextView tvUnblock) {
    this.rootView = rootView;
    this.name = name;
    this.tvUnblock = tvUnblock;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlacklistKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated item is returned detached unless attachToParent asks for addView. In both cases
    // bind wraps the item's own FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_blacklist_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistKeywordBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) b_2.Z(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_unblock;
      TextView tvUnblock = (TextView) b_2.Z(id, rootView);
      if (tvUnblock == null) {
        break missingId;
      }

      // This line is reached only after both checks pass. The given root must be a FrameLayout, or
      // the cast throws ClassCastException.
      return new ItemBlacklistKeywordBinding((FrameLayout) rootView, name, tvUnblock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
