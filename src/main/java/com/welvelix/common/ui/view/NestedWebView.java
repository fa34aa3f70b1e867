/*
 * A web view that tracks vertical touch movement and decides per move event whether to let its own
 * scrolling run. Every nested-scrolling method is overridden to report or do nothing, so no parent
 * receives nested-scroll callbacks from it. The touchPassThrough flag, set from outside through
 * setTouchPassThrough, is the only switch. Down, up and cancel always reach the superclass, while
 * a move is swallowed unless pass-through is on.
 */
package com.welvelix.common.ui.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

public class NestedWebView extends ThWebView implements NestedScrollingChild {

  public int lastTouchY;
  public boolean dragging;
  public boolean touchPassThrough;

  /**
   * The flag set here is what onTouchEvent checks on each move event.
   */
  public final void setTouchPassThrough(int dy, boolean enable) {
    touchPassThrough = enable;
    int scrollY = getScrollY();
  }

  /**
   * The dispatch methods all return false and start/stop do nothing, so the nested-scroll calls in
   * the touch handlers have no effect on any parent.
   */
  @Override
  public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return false;
  }

  @Override
  public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return false;
  }

  @Override
  public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
    return false;
  }

  @Override
  public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
    return false;
  }

  @Override
  public final boolean hasNestedScrollingParent() {
    return false;
  }

  @Override
  public final boolean isNestedScrollingEnabled() {
    return false;
  }

  /**
   * A down event records its y position and sets dragging, which onTouchEvent needs before it
   * advances lastTouchY. Whether to intercept is left to the superclass.
   */
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = (int) ev.getY();
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        dragging = true;
        break;

      case MotionEvent.ACTION_MOVE:
        final int y = (int) ev.getY();
        final int dy = y - lastTouchY;
        // The value only advances when the finger has moved by at least one whole pixel after
        // truncation to int.
        if (Math.abs(dy) > 0) lastTouchY = y;
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        stopNestedScroll();
        break;
    }

    boolean result = super.onInterceptTouchEvent(ev);
    return result;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = (int) ev.getY();
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        break;

      case MotionEvent.ACTION_MOVE:
        final int y = (int) ev.getY();
        final int dy = lastTouchY - y;
        // dispatchNestedPreScroll always returns false here, so this branch runs on every move.
        // lastTouchY follows the finger only while dragging is set.
        if (!dispatchNestedPreScroll(0, dy, null, null)) {
          if (dragging) lastTouchY = y;
        }
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        dragging = false;
        stopNestedScroll();
        break;
    }
    // With pass-through off, a 20 px drag returns true without reaching the superclass, so the
    // page content stays where it is.
    if (ev.getActionMasked() != MotionEvent.ACTION_MOVE)
      return super.onTouchEvent(ev);
    return touchPassThrough ? super.onTouchEvent(ev) : true;
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {

  }

  @Override
  public final boolean startNestedScroll(int axes) {
    return false;
  }

  @Override
  public final void stopNestedScroll() {

  }

  protected NestedWebView() {
    super(null);
  }
}
