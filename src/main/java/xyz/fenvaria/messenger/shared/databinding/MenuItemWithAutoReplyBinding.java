/*
 * Binds the menu_item_with_auto_reply layout: a RelativeLayout root holding a badge ImageView, an
 * AppCompatImageView icon, a title TextView and a number TextView. inflate builds the tree and
 * delegates to bind. bind looks up the four ids in a fixed order and returns a fully populated
 * binding, or throws naming the first id that is missing.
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

public final class MenuItemWithAutoReplyBinding {
  private final RelativeLayout rootView;

  public final ImageView ivMenuBlacklistBadge;

  public final AppCompatImageView ivMenuBlacklistIcon;

  public final TextView title;

  public final TextView tvMenuNumber;

  private MenuItemWithAutoReplyBinding(RelativeLayout rootView, ImageView ivMenuBlacklistBadge,
      AppCompatImageView ivMenuBlacklistIcon, TextView title, TextView tvMenuNumber) {
    this.rootView = rootView;
    this.ivMenuBlacklistBadge = ivMenuBlacklistBadge;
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

  public static MenuItemWithAutoReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuItemWithAutoReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it only when asked. This keeps
    // the root passed to bind as the RelativeLayout itself.
    View root = inflater.inflate(R.layout.menu_item_with_auto_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuItemWithAutoReplyBinding bind(View rootView) {
    int id;
    // Checks run badge, icon, title, number. For example, a layout that has badge and icon but
    // lacks title stops at R.id.title, and tv_menu_number is never looked up.
    missingId: {
      id = R.id.iv_menu_blacklist_badge;
      ImageView ivMenuBlacklistBadge = (ImageView) b_2.Z(id, rootView);
      if (ivMenuBlacklistBadge == null) {
        break missingId;
      }

      id = R.id.iv_menu_blacklist_icon;
      // iv_menu_blacklist_icon is cast to AppCompatImageView here, whereas MenuDrawerTagBinding
      // casts the same id only to ImageView.
      AppCompatImageView ivMenuBlacklistIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMenuBlacklistIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) b_2.Z(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_menu_number;
      // tv_menu_number must be a TextView in this layout, the reverse of MenuDrawerTagBinding,
      // where it is an AppCompatImageView.
      TextView tvMenuNumber = (TextView) b_2.Z(id, rootView);
      if (tvMenuNumber == null) {
        break missingId;
      }

      // All four children exist by this point, and the root must be a RelativeLayout for the cast
      // to succeed.
      return new MenuItemWithAutoReplyBinding((RelativeLayout) rootView, ivMenuBlacklistBadge,
          ivMenuBlacklistIcon, title, tvMenuNumber);
    }
    // The message carries the full resource name of the id left in id, which is the first one that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
