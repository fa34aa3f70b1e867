/*
 * Binds the menu_drawer_tag layout: a RelativeLayout root with an ImageView, a TextView title and
 * an AppCompatImageView under the id tv_menu_number. inflate produces the root and calls bind,
 * which resolves the three ids in order and throws for the first missing one. The ids match those
 * in MenuItemWithAutoReplyBinding, but the expected view types differ.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * 标签item视图
 * */
public final class MenuDrawerTagBinding {
  private final RelativeLayout rootView;

  public final ImageView ivMenuBlacklistIcon;

  public final TextView title;

  public final AppCompatImageView tvMenuNumber;

  private MenuDrawerTagBinding(RelativeLayout rootView, ImageView ivMenuBlacklistIcon,
      TextView title, AppCompatImageView tvMenuNumber) {
    this.rootView = rootView;
    this.ivMenuBlacklistIcon = ivMenuBlacklistIcon;
    this.title = title;
    this.tvMenuNumber = tvMenuNumber;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static MenuDrawerTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuDrawerTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, and the root is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.menu_drawer_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuDrawerTagBinding bind(View rootView) {
    int id;
    missingId: {
      // Order of checks is icon, title, number; a break leaves id at the first one absent.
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

      // Despite the tv prefix, this id is cast to AppCompatImageView here, while
      // MenuItemWithAutoReplyBinding casts the same id to TextView. Each binding therefore works
      // only with its own layout.
      id = R.id.tv_menu_number;
      AppCompatImageView tvMenuNumber = (AppCompatImageView) b_2.Z(id, rootView);
      if (tvMenuNumber == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise the cast throws.
      return new MenuDrawerTagBinding((RelativeLayout) rootView, ivMenuBlacklistIcon, title,
          tvMenuNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
