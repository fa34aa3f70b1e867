package com.welvelix.common.ui.view;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *  A configurable list layout used to build navigation menu.
 */

public class NavMenuList extends RecyclerView {

  protected NavMenuList() {
    super(null);
  }

  /**
   *  Listener used to handle events from navigation list.
   */
  public interface NavMenuListListener {
  }

  /**
   * Configure of each menu entry.
   */
  public final class NavMenuConfigure {
  }

  /**
   * Sets the given list of menu entries to be shown.
   *
   * @param items The list of nav menu settings
   */
  public void setMenuData(List<Object> items) {
  }

  /**
   * Accepts the listener but keeps no reference to it.
   */
  public void setNavMenuListListener(NavMenuListListener callback) {
  }

  /**
   *  Gets the configure object of this menu list.
   */
  public NavMenuConfigure getConfigure() {
    // The context is read but nothing is built from it.
    getContext();
    // Always null, so callers must not dereference the result.
    return null;
  }
}
