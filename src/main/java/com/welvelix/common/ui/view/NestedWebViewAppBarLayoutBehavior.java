/*
 * An AppBarLayout behavior that checks each nested pre-scroll coming from a NestedWebView. It
 * compares the web view's on-screen top with the bottom of a header view and tells the web view
 * whether to pass moves through to its own scrolling. The header is looked up once and cached:
 * first a Toolbar found by searching down, else the app bar's first child. If neither exists, the
 * method returns without calling super. Other targets go straight to the default behavior.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class NestedWebViewAppBarLayoutBehavior extends AppBarLayout.Behavior {
  private View mHeaderView;

  public NestedWebViewAppBarLayoutBehavior() {
    super();
  }

  public NestedWebViewAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The search returns as soon as it descends into the first ViewGroup child, even if that subtree
   * holds no Toolbar. Later siblings are reached only when the earlier ones are plain views.
   */
  private Toolbar findToolbar(ViewGroup root) {
    int childCount = root.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = root.getChildAt(i);
      if (child instanceof Toolbar) {
        return (Toolbar) child;
      }
      else if (child instanceof ViewGroup) {
        return findToolbar((ViewGroup) child);
      }
    }
    return null;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
    // Do not allow AppBarLayout to scroll with the NestedWebView pass through the header view
    if (target instanceof NestedWebView) {
      if (mHeaderView == null) {
        mHeaderView = findToolbar(child);
        if (mHeaderView == null) {
          if (child.getChildCount() > 0) {
            mHeaderView = child.getChildAt(0);
          }
          if (mHeaderView == null) return;
        }
      }

      int[] mHeaderViewLoc = new int[2];
      mHeaderView.getLocationOnScreen(mHeaderViewLoc);
      int mHeaderViewTop = mHeaderViewLoc[1];
      int mHeaderViewBottom = mHeaderViewTop + mHeaderView.getHeight();

      int[] webViewLoc = new int[2];
      target.getLocationOnScreen(webViewLoc);
      int webViewTop = webViewLoc[1];

      int[] childViewLoc = new int[2];
      child.getLocationOnScreen(childViewLoc);

      NestedWebView nv = (NestedWebView) target;
      // Pass-through turns on once the web view's top reaches or rises above the header's bottom.
      // For example, a header at 100 with height 56 ends at 156, so a top of 150 enables
      // pass-through and a top of 200 disables it.
      if (webViewTop <= mHeaderViewBottom) {
        nv.setTouchPassThrough(dy, true);
      }
      else {
        nv.setTouchPassThrough(dy, false);
      }
    }
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
  }
}
