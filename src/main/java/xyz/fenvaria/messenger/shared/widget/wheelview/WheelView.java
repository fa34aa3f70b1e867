/*
 * Draws a vertical list of strings as a picker column, with the selected one centred between two
 * divider lines, and moves the selection as the finger drags. setItems replaces the list and the
 * selection, and onMeasure sizes the view to the visible rows. onDraw paints the rows around the
 * selection, and onTouchEvent turns drag distance into whole steps for moveBy, which wraps or
 * clamps the index and tells the listener. Every styling setter only stores its value and asks for
 * a redraw or a relayout.
 */
package xyz.fenvaria.messenger.shared.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** The wheel picker column of the reminder time picker. */
public class WheelView extends View {

    /** Told when the wheel settles on another item. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private String label = "";
    private boolean centerLabel = true;
    /**
     * Index into items; it stays within 0..size-1, and is 0 when the list is empty.
     */
    private int selected;
    private int visibleCount = 3;
    private float itemHeight;
    private boolean cyclic;
    private boolean selectedBold;
    private float selectedTextSize;
    private float unselectedTextSize;
    private int selectedTextColor = 0xFF000000;
    private int unselectedTextColor = 0xFF999999;
    private boolean skewEnabled;
    private boolean alphaGradient;
    private int dividerColor;
    private int dividerWidth = 1;
    /**
     * Y of the drag's reference point; it moves by whole items as steps are taken, so leftover
     * distance carries into the next move.
     */
    private float downY;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Scaled density is used, so the default 16 text size and 40 item height follow the user's
        // font scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        selectedTextSize = unselectedTextSize = 16 * density;
        itemHeight = 40 * density;
    }

    public void setItems(List<String> values, int selectedIndex) {
        items.clear();
        items.addAll(values);
        // An out-of-range index is clamped; an empty list gives 0, and getSelectedItem then
        // returns null.
        selected = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        invalidate();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selected);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCenterLabel(boolean centerOnly) {
        centerLabel = centerOnly;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count);
        requestLayout();
    }

    public void setItemHeight(float height) {
        itemHeight = height;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectedTextBold(boolean bold) {
        selectedBold = bold;
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setUnselectedTextSize(float size) {
        unselectedTextSize = size;
        invalidate();
    }

    public void setUnselectedTextColor(int color) {
        unselectedTextColor = color;
        invalidate();
    }

    public void setTextSkewEffectEnabled(boolean enabled) {
        skewEnabled = enabled;
        invalidate();
    }

    public void setAlphaGradient(boolean enabled) {
        alphaGradient = enabled;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // e.g. 40 px rows with three visible rows ask for 120 px, which resolveSize may cut to the
        // parent's limit.
        int h = resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Rows from -half to +half are drawn, so an even count of 4 still paints 5 rows.
        int half = visibleCount / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int offset = -half; offset <= half; offset++) {
            int index = selected + offset;
            if (cyclic) {
                // This also wraps negative indexes: -1 in a 12-item list becomes 11.
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            boolean center = offset == 0;
            paint.setTextSize(center ? selectedTextSize : unselectedTextSize);
            paint.setColor(center ? selectedTextColor : unselectedTextColor);
            paint.setTypeface(center && selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The sign of offset makes rows above and below the centre lean in opposite
            // directions.
            paint.setTextSkewX(skewEnabled && !center ? -0.1f * Integer.signum(offset) : 0f);
            if (alphaGradient && !center) {
                // Rows fade with distance: offset 1 gives 127 and offset 2 gives 85. setColor
                // above sets the alpha from the colour again on every row, so the fade doesn't
                // carry over to the next row.
                paint.setAlpha(255 / (Math.abs(offset) + 1));
            }
            // ascent is negative, so subtracting half of descent plus ascent puts the middle of
            // the text on the row's centre line.
            float y = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            // With centerLabel set, only the selected value carries the label; otherwise every row
            // does.
            canvas.drawText(items.get(index) + (center || !centerLabel ? label : ""), getWidth() / 2f, y, paint);
        }
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerWidth);
        // The two lines lie half an item above and below the centre, framing the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive steps, which means later items. The cast truncates
                // toward zero, e.g. 95 px up with 40 px rows gives 2 steps and leaves 15 px
                // pending.
                int steps = (int) ((downY - event.getY()) / itemHeight);
                if (steps != 0) {
                    downY -= steps * itemHeight;
                    moveBy(steps);
                }
                return true;
            default:
                // Up and cancel fall through to View's handling; the selection has already changed
                // during the moves.
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        if (items.isEmpty()) {
            return;
        }
        int next = selected + steps;
        // Cyclic wheels wrap past either end; the others stop at the first or last item.
        next = cyclic ? ((next % items.size()) + items.size()) % items.size()
                : Math.max(0, Math.min(next, items.size() - 1));
        // The listener fires only on a real change, so pushing past either end of a non-cyclic
        // list reports nothing.
        if (next != selected) {
            selected = next;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(selected);
            }
        }
    }
}
