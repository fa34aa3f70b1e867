/*
 * Holds typed references to the views of the menu_item_with_private layout. The two inflate
 * overloads create that layout and funnel into bind, which is also the entry point when a view
 * tree already exists. bind checks five views in a fixed order: the private badge, icon and new
 * tag images, then the title and number texts. Only when none is null does it cast the root to
 * RelativeLayout and call the private constructor, so every public field of a built binding is
 * non-null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class MenuItemWithPrivateBinding {
  private final RelativeLayout rootView;

  public final ImageView ivMenuPrivateBadge;

  public final ImageView ivMenuPrivateIcon;

  public final ImageView ivPrivateNewTag;

  public final TextView title;

  public final TextView tvMenuNumber;

  private MenuItemWithPrivateBinding(RelativeLayout rootView,
      ImageView ivMenuPrivateBadge, ImageView ivMenuPrivateIcon,
      ImageView ivPrivateNewTag, TextView title,
      TextView tvMenuNumber) {
    this.rootView = rootView;
    this.ivMenuPrivateBadge = ivMenuPrivateBadge;
    this.ivMenuPrivateIcon = ivMenuPrivateIcon;
    this.ivPrivateNewTag = ivPrivateNewTag;
    this.title = title;
    this.tvMenuNumber = tvMenuNumber;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MenuItemWithPrivateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuItemWithPrivateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so parent only provides layout params. Attaching is decided
    // by the flag on the next lines, and bind always gets the layout root, not parent.
    View root = inflater.inflate(R.layout.menu_item_with_private, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuItemWithPrivateBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and falls through to the exception, with id
    // holding the failed view's id.
    missingId: {
      id = R.id.iv_menu_private_badge;
      ImageView ivMenuPrivateBadge = (ImageView) b_2.Z(id, rootView);
      if (ivMenuPrivateBadge == null) {
        break missingId;
      }

      id = R.id.iv_menu_private_icon;
      ImageView ivMenuPrivateIcon = (ImageView) b_2.Z(id, rootView);
      if (ivMenuPrivateIcon == null) {
        break missingId;
      }

      id = R.id.iv_private_new_tag;
      ImageView ivPrivateNewTag = (ImageView) b_2.Z(id, rootView);
      if (ivPrivateNewTag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) b_2.Z(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_menu_number;
      TextView tvMenuNumber = (TextView) b_2.Z(id, rootView);
      if (tvMenuNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout,
      // such as the root of a different layout.
      return new MenuItemWithPrivateBinding((RelativeLayout) rootView, ivMenuPrivateBadge,
          ivMenuPrivateIcon, ivPrivateNewTag, title, tvMenuNumber);
    }
    // Runs only on a failed lookup. The id is converted to its resource name, for example
    // package:id/iv_private_new_tag if the third lookup gave null. Checking stops there, so later
    // views are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
