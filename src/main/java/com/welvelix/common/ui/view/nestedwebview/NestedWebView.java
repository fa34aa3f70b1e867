/*
 * WebView subclass that acts as a nested-scrolling child, reporting vertical finger drags so a
 * coordinating parent can react, such as the top and bottom bar behaviours. onTouchEvent tracks
 * the last Y position and the nestedScrollActive flag across down, move and up events, then hands
 * the event to the superclass.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.NestedScrollingChild;

import com.welvelix.common.ui.view.ThWebView;

public class NestedWebView extends ThWebView implements NestedScrollingChild {
	/**
	 * Y of the last down event, used to turn a move into a scroll delta.
	 */
	public int lastTouchY;
	public boolean nestedScrollActive;

	public void setNestedWebViewCallback(NestedWebViewCallback nestedWebViewCallback) {

	}

	public float getWebContentHeight() {
		return 0;
	}

	@Override
	public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		throw null;
	}

	@Override
	public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		throw null;
	}

	@Override
	public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		throw null;
	}

	@Override
	public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		throw null;
	}

	@Override
	public final boolean hasNestedScrollingParent() {
		throw null;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = (int) event.getY();
				startNestedScroll(View.SCROLL_AXIS_VERTICAL);
				nestedScrollActive = true;
				break;
			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				// The delta is previous Y minus current Y, so it is positive when the finger moves
				// up; for example, 300 then 280 gives dy 20.
				if (dispatchNestedPreScroll(0, lastTouchY - currentY, null, null)) {
					throw null;
				} else if (nestedScrollActive) {
					throw null;
				}
				break;
			case MotionEvent.ACTION_UP:
			// Cancel is handled like up, so the flag is cleared and nested scrolling is stopped
			// even when the gesture is aborted.
			case MotionEvent.ACTION_CANCEL:
				nestedScrollActive = false;
				stopNestedScroll();
				break;
			default:
		}
		return super.onTouchEvent(event);
	}

	@Override
	public final boolean isNestedScrollingEnabled() {
		throw null;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		throw null;
	}

	@Override
	public final boolean startNestedScroll(int axes) {
		throw null;
	}

	@Override
	public final void stopNestedScroll() {
		throw null;
	}

	protected NestedWebView() {
		super(null);
	}

	public interface NestedWebViewCallback {
	}
}
