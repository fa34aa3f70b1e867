/*
 * Holds typed references to the views of the menu_item_with_blacklist layout, so callers read
 * fields instead of repeating lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind resolves the badge, icon, title and number views in a fixed
 * order and hands them, with the root, to the private constructor. A binding exists only when all
 * four views were found; otherwise bind throws before any object is made.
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

public final class MenuItemWithBlacklistBinding {
  /**
   * Private and reachable only through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivMenuBlacklistBadge;

  public final ImageView ivMenuBlacklistIcon;

  public final TextView title;

  public final TextView tvMenuNumber;

  private MenuItemWithBlacklistBinding(RelativeLayout rootView,
      ImageView ivMenuBlacklistBadge, ImageView ivMenuBlacklistIcon,
      TextView title, TextView tvMenuNumber) {
    this.rootView = rootView;
    this.ivMenuBlacklistBadge = ivMenuBlacklistBadge;
    this.ivMenuBlacklistIcon = ivMenuBlacklistIcon;
    this.title = title;
    this.tvMenuNumber = tvMenuNumber;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MenuItemWithBlacklistBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and nothing is
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static MenuItemWithBlacklistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching,
    // so the returned root stays the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.menu_item_with_blacklist, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuItemWithBlacklistBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null result breaks out of this labeled block, skipping the constructor and landing on
    // the error code below with id still set to the id that failed.
    missingId: {
      id = R.id.iv_menu_blacklist_badge;
      ImageView ivMenuBlacklistBadge = (ImageView) b_2.Z(id, rootView);
      if (ivMenuBlacklistBadge == null) {
        break missingId;
      }

      id = R.id.iv_menu_blacklist_icon;
      ImageView ivMenuBlacklistIcon = (ImageView) b_2.Z(id, rootView);
      if (ivMenuBlacklistIcon == null) {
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

      return new MenuItemWithBlacklistBinding((RelativeLayout) rootView, ivMenuBlacklistBadge,
          ivMenuBlacklistIcon, title, tvMenuNumber);
    }
    // Reached only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry. For example, if the title lookup gives null the message ends in id/title.
    // Lookups stop at the first null, so only one missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
