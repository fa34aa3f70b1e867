/*
 * Binds the item_main_bottom_module layout, a LinearLayout root with a required icon image, a
 * badge text and a name text. The inflate overloads create the layout and pass its root to bind.
 * bind checks the three ids in field order and returns a binding only when b_2.Z gives non-null
 * for each of them. The first null result turns into a NullPointerException that carries the id's
 * resource name. The fields are public and final, so callers set the icon, badge and name directly
 * on the stored views.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemMainBottomModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMainBottomModuleItemIcon;

  @NonNull
  public final AppCompatTextView tvMainBottomModuleItemBadge;

  @NonNull
  public final AppCompatTextView tvMainBottomModuleItemName;

  private ItemMainBottomModuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMainBottomModuleItemIcon,
      @NonNull AppCompatTextView tvMainBottomModuleItemBadge,
      @NonNull AppCompatTextView tvMainBottomModuleItemName) {
    this.rootView = rootView;
    this.ivMainBottomModuleItemIcon = ivMainBottomModuleItemIcon;
    this.tvMainBottomModuleItemBadge = tvMainBottomModuleItemBadge;
    this.tvMainBottomModuleItemName = tvMainBottomModuleItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBottomModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the root of the XML are not applied, and the root is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBottomModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is what comes back and goes to bind;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_main_bottom_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBottomModuleBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor with id left at the failing child; for example, a missing
    // badge leaves id at tv_main_bottom_module_item_badge, and the name id is never checked.
    missingId: {
      id = R.id.iv_main_bottom_module_item_icon;
      AppCompatImageView ivMainBottomModuleItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMainBottomModuleItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_main_bottom_module_item_badge;
      AppCompatTextView tvMainBottomModuleItemBadge = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMainBottomModuleItemBadge == null) {
        break missingId;
      }

      id = R.id.tv_main_bottom_module_item_name;
      AppCompatTextView tvMainBottomModuleItemName = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMainBottomModuleItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemMainBottomModuleBinding((LinearLayout) rootView, ivMainBottomModuleItemIcon,
          tvMainBottomModuleItemBadge, tvMainBottomModuleItemName);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
