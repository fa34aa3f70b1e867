/*
 * Binds the set-default card layout, whose root is a RelativeLayout, to typed references for a
 * close image, an icon image and three text views. Either inflate method ends in bind, which
 * resolves these five ids in declaration order and builds the binding only when each lookup
 * returns a view. Otherwise it throws a NullPointerException naming the first id that returned
 * null, so no field of a binding is ever null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewSetDefaultCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Although the field name starts with tv, the view is typed AppCompatImageView, and bind casts
   * the tv_icon view to that type.
   */
  @NonNull
  public final AppCompatImageView tvIcon;

  @NonNull
  public final AppCompatTextView tvSet;

  @NonNull
  public final AppCompatTextView tvSetDefaultText;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewSetDefaultCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView tvIcon,
      @NonNull AppCompatTextView tvSet, @NonNull AppCompatTextView tvSetDefaultText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvIcon = tvIcon;
    this.tvSet = tvSet;
    this.tvSetDefaultText = tvSetDefaultText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetDefaultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetDefaultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the RelativeLayout itself; it is
    // added to the parent afterwards only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_set_default_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetDefaultCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      AppCompatImageView tvIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_set;
      AppCompatTextView tvSet = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_set_default_text;
      AppCompatTextView tvSetDefaultText = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvSetDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; tvSet, tvSetDefaultText and tvTitle share one
      // type, so their order here must follow the constructor's parameters.
      return new ViewSetDefaultCardBinding((RelativeLayout) rootView, ivClose, tvIcon, tvSet,
          tvSetDefaultText, tvTitle);
    }
    // Runs only after a break, resolving the id kept from the failed step to its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
