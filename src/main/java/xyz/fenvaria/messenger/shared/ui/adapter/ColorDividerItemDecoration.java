/*
 * Draws solid-colour divider lines between RecyclerView items. getItemOffsets reserves
 * mDividerSize pixels before each item except adapter position 0: above it for
 * ORIENTATION_HORIZONTAL, left of it for ORIENTATION_VERTICAL. onDraw then fills exactly that
 * reserved gap with mPaint's colour, inset by mOffset at both ends. Both methods must skip the
 * same items, or lines would be drawn over content or gaps left empty.
 */
package xyz.fenvaria.messenger.shared.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The constant names the direction of the line itself: HORIZONTAL draws lines between stacked
     * rows, VERTICAL draws lines between side-by-side items.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * SOURCE retention means only lint checks the value; any other int gets no offsets and no
     * drawing.
     */
    @IntDef({ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    private final @Orientation int mOrientation;
    private final int mDividerSize;
    /**
     * Inset in pixels applied at both ends of each line, shortening it by 2 * mOffset.
     */
    private final int mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorDividerItemDecoration(int dividerColor, int dividerSize,
                                      @Orientation int orientation, int offset) {
        mPaint.setColor(dividerColor);
        mDividerSize = dividerSize;
        mOrientation = orientation;
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Items with no adapter position (NO_POSITION, -1) are not 0, so they still get the gap.
        if (parent.getChildAdapterPosition(view) != 0) { // no divider for first item
            if (mOrientation == ORIENTATION_HORIZONTAL) {
                outRect.top = mDividerSize;
            } else if (mOrientation == ORIENTATION_VERTICAL) {
                outRect.left = mDividerSize;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only children currently attached are visited, so off-screen items cost nothing.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) { // no divider for first item
                continue;
            }
            if (mOrientation == ORIENTATION_HORIZONTAL) {
                drawHorizontalDivider(child, c);
            } else if (mOrientation == ORIENTATION_VERTICAL) {
                drawVerticalDivider(child, c);
            }
        }
    }

    private void drawHorizontalDivider(View child, Canvas canvas) {
        // The line fills the gap reserved above the child: with top 100, size 2, offset 16, left 0
        // and right 360 it covers (16, 98) to (344, 100).
        final int top = child.getTop() - mDividerSize;
        final int bottom = child.getTop();
        final int left = child.getLeft() + mOffset;
        final int right = child.getRight() - mOffset;
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    private void drawVerticalDivider(View child, Canvas canvas) {
        // Mirror of the horizontal case: the line fills the gap left of the child, inset by
        // mOffset at its top and bottom.
        final int left = child.getLeft() - mDividerSize;
        final int right = child.getLeft();
        final int top = child.getTop() + mOffset;
        final int bottom = child.getBottom() - mOffset;
        canvas.drawRect(left, top, right, bottom, mPaint);
    }
}
