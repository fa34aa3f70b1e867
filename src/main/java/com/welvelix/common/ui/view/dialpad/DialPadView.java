/*
 * Arranges twelve DialPadCell children in a grid of 4 rows by 3 columns and turns cell clicks into
 * codes for an OnDialPadListener. onMeasure fixes a 1.1 width-to-height ratio, derives cellWidth
 * and cellHeight from the padded size and measures each cell to exactly that size. onSizeChanged
 * recomputes the same cell sizes, and onLayout places cells by row and column from them. When
 * enabling, setEnabled makes cells clickable but skips those coded -1; when disabling, it makes
 * every cell non-clickable.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class DialPadView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {
	/**
	 * NUMBERS, LETTERS and NUMBER_CODES run in parallel by index; LETTERS holds null for the key
	 * "1".
	 */
	public static final String[] NUMBERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
	public static final String[] LETTERS = {null, "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "+"};
	public static final int[] NUMBER_CODES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

	/**
	 * Read in row-major order by onLayout, which expects at least twelve entries whenever the list
	 * is non-empty.
	 */
	public final ArrayList<DialPadCell> cells;

	public int cellWidth;
	public int cellHeight;

	public boolean hapticFeedbackEnabled = false;
	public OnDialPadListener listener;

	public DialPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cells = new ArrayList<>(12);
	}

	@Override
	public final void onClick(View v) {
		if (hapticFeedbackEnabled) {
			try {
				// The flags make the vibration ignore both the view's and the system's haptic
				// setting. Any exception is swallowed so the click still reaches the listener.
				performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			} catch (Exception e) {
				//do nothing
			}
		}

		if (listener != null) {
			// Clicks are expected only from DialPadCell children.
			int code = ((DialPadCell) v).getCode();
			listener.onCodeDialed(code);
		}
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		if (cells.isEmpty()) {
			return;
		}

		final ArrayList<DialPadCell> cells = this.cells;

		// 4 rows of 3 cells
		for (int row = 0; row < 4; row++) {
			for (int index = 0; index < 3; index++) {
				DialPadCell key = cells.get(row * 3 + index);
				int posX = cellWidth * index;
				// Positions are multiples of the cell size from the view's origin; for example,
				// cellWidth 100, cellHeight 80, row 2, index 1 gives bounds (100,160)-(200,240).
				int posY = cellHeight * row;
				key.layout(posX, posY, posX + cellWidth, posY + cellHeight);
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int desiredWidth = getSuggestedMinimumWidth();
		final int desiredHeight = getSuggestedMinimumHeight();

		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int usedWidth;
		switch (widthMode) {
			case MeasureSpec.AT_MOST:
				usedWidth = Math.max(widthSize, desiredWidth);
				break;

			case MeasureSpec.EXACTLY:
				usedWidth = widthSize;
				break;

			case MeasureSpec.UNSPECIFIED:
			default:
				usedWidth = desiredWidth;
				break;
		}

		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int usedHeight;
		switch (heightMode) {
			case MeasureSpec.AT_MOST:
				usedHeight = Math.max(heightSize, desiredHeight);
				break;

			case MeasureSpec.EXACTLY:
				usedHeight = heightSize;
				break;

			case MeasureSpec.UNSPECIFIED:
			default:
				usedHeight = desiredHeight;
				break;
		}

		//maintain aspect ratio
		int newWidth = (int) Math.min(usedWidth, (usedHeight * 1.1));
		int newHeight = (int) (newWidth / 1.1);

		cellWidth = (newWidth - getPaddingLeft() - getPaddingRight()) / 3;
		cellHeight = (newHeight - getPaddingTop() - getPaddingBottom()) / 4;

		for (DialPadCell dialPadItem : cells) {
			dialPadItem.measure(
					MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
			);
		}

		setMeasuredDimension(newWidth, newHeight);
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldW, int oldH) {
		// Keeps cell sizes matched to the final size, using the same padding-aware division as
		// onMeasure.
		cellWidth = (width - getPaddingLeft() - getPaddingRight()) / 3;
		cellHeight = (height - getPaddingTop() - getPaddingBottom()) / 4;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the cell's normal press and click
		// handling still runs.
		return false;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		if (isEnabled) {
			for (DialPadCell cell : cells) {
				if (cell.getCode() != -1) {
					cell.setClickable(true);
					cell.setOnTouchListener(this);
				}
			}
		} else {
			for (View cell : cells) {
				cell.setClickable(false);
				cell.setOnTouchListener(null);
			}
		}
	}

	public void setOnDialPadListener(OnDialPadListener listener) {
		this.listener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enableHaptic) {
		this.hapticFeedbackEnabled = enableHaptic;
	}

	public interface OnDialPadListener {
		void onCodeDialed(int code);
	}

	@SuppressWarnings("unused")
	public static final class DialPadItem implements Comparable {
		public String title;
		public String subtitle;
		public int id;
		public boolean enabled;
		public int code;
		public int iconRes;
		public boolean tinted = true;

		@Override
		public final int compareTo(Object o) {
			((DialPadItem) o).getClass();
			return -1;
		}
	}
}
