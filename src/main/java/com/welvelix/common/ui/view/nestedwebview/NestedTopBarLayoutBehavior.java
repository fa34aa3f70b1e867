package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.fotoapparat.routine.photo.b_2;

public class NestedTopBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {
	public NestedTopBarLayoutBehavior(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	@Override
	public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		parent.v(layoutDirection, child);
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
		// Content scrolling down (positive dy) moves the bar up and out of view.
		int newTranslation = child.getTop() - dy;
		int actualHeight = child.getHeight();
		// keep the bar's top edge between fully hidden above the parent and 0
		newTranslation = b_2.L(newTranslation, -actualHeight, 0);
		// Reports the distance the bar actually moved as consumed, so the web view scrolls only by
		// the remainder.
		consumed[1] = child.getTop() - newTranslation;
		child.offsetTopAndBottom(newTranslation - child.getTop());
	}

	@Override
	public final boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		// Starts while the bar is at its resting position or at least partly hidden above the parent.
		return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0 && (target instanceof NestedWebView)
			&& child.getTop() <= 0;
	}
}
