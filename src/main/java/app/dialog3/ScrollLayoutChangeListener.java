/*
 * Layout listener for the rating dialog's scroll view. Whenever a new layout leaves the view's
 * bottom edge higher than before, as when the window resizes, it jumps to the end of the content.
 */
package app.dialog3;

import android.view.View;

public final class ScrollLayoutChangeListener implements View.OnLayoutChangeListener {

	public final RateDialogFragment fragment;

	public ScrollLayoutChangeListener(RateDialogFragment fg) {
		this.fragment = fg;
	}

	@Override
	public final void onLayoutChange(
			View v,
			int left,
			int top,
			int right,
			int bottom,
			int oldLeft,
			int oldTop,
			int oldRight,
			int oldBottom
	) {
		// Scroll to the bottom when the layout gets shorter
		if (bottom < oldBottom) {
			RateDialogFragment fg = this.fragment;
			// fullScroll with FOCUS_DOWN scrolls to the bottom and may move focus to the last
			// focusable view there.
			fg.binding.scrollView.fullScroll(
					View.FOCUS_DOWN);
		} else {
			int zeroIndex = RateDialogFragment.ZERO_INDEX;
		}

	}

}
