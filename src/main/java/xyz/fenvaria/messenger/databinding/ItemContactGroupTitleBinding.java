/*
 * Binds the item_contact_group_title layout: a FrameLayout root with one required title text view,
 * exposed as tvContactGroupTitleName. The inflate overloads build the layout and hand its root to
 * bind. bind builds the binding only when b_2.Z returns non-null for the title id; otherwise it
 * throws a NullPointerException that names that id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemContactGroupTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvContactGroupTitleName;

  private ItemContactGroupTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvContactGroupTitleName) {
    this.rootView = rootView;
    this.tvContactGroupTitleName = tvContactGroupTitleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated FrameLayout, which the cast in
    // bind depends on; returning the parent would break that cast.
    View root = inflater.inflate(R.layout.item_contact_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_contact_group_title_name;
      AppCompatTextView tvContactGroupTitleName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvContactGroupTitleName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the title text is the only child passed to
      // the constructor.
      return new ItemContactGroupTitleBinding((FrameLayout) rootView, tvContactGroupTitleName);
    }
    // Reached only through the break above, so the name built here is always that of the title
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
