/*
 * CoordinatorLayout behaviour for a bottom bar that slides down out of view and back as a
 * NestedWebView scrolls vertically. A scroll starts only when the bar's bottom is at or below the
 * parent's bottom, and each pre-scroll moves the bar by the scroll delta within a range set by the
 * parent and bar heights.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.fotoapparat.routine.photo.b_2;

public class NestedBottomBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {
	public NestedBottomBarLayoutBehavior(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	@Override
	public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		parent.v(layoutDirection, child);
		// Returning true tells CoordinatorLayout the child has been laid out here, so its default
		// layout is skipped.
		return true;
	}

	@Override
	public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
								  View child,
								  View target,
								  int dx,
								  int dy,
								  int[] consumed,
								  int type) {
		// consumed is left untouched, so the web view still scrolls by the full dy. For example,
		// parent 1000, bar 100, bottom 1000 and dy 30 give 1030, a 30 px downward offset.
		int newTranslation = child.getBottom() + dy;
		int actualHeight = child.getHeight();
		int parentHeight = coordinatorLayout.getHeight();
		// keep the bar's bottom edge between the parent's bottom and fully hidden below it
		newTranslation = b_2.L(newTranslation, parentHeight, parentHeight + actualHeight);
		child.offsetTopAndBottom(newTranslation - child.getBottom());
	}

	@Override
	public final boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		// Starts while the bar rests at or is pushed below the parent's bottom edge.
		return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0 && (target instanceof NestedWebView)
			&& child.getBottom() >= parent.getHeight();
	}
}
