/*
 * Handles a touch either by delegating to Q3.b in mode 0, or by hit-testing pressable spans in a
 * TextView's layout. On the span path, a down event over a PressableSpan marks it pressed and
 * stores it in the helper. A later up event clicks the stored span and resets the helper. Touches
 * outside the text bounds or beside a line's glyphs reset the helper.
 */
package app.callbacks;

import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.inmobi.media.Q3;

import spans.PressableSpan;
import spans.SpanTouchHelper;

public final class SpanTouchListener implements View.OnTouchListener {
    // Selects which handler processes the touch.
    public final int mode;
    public final Object target;

    public SpanTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                return Q3.b((Q3) target, v, event);
            default:
                SpanTouchHelper helper = (SpanTouchHelper) target;
                // On this path the listener must be attached to a TextView, or the cast throws
                // ClassCastException.
                TextView widget = (TextView) v;
                Layout layout = widget.getLayout();
                boolean result = false;
                // A view that has not been laid out yet has no Layout, so the touch goes unhandled
                // and the method returns false.
                if (layout != null) {
                    helper.layout = layout;
                    int totalPaddingLeft = widget.getTotalPaddingLeft();
                    // Offsets convert view-relative touch coordinates to layout coordinates. For
                    // example, a touch at x=50 with 10 px left padding and scrollX 0 becomes
                    // layout x=40.
                    helper.offsetX = widget.getScrollX() + totalPaddingLeft;
                    int totalPaddingTop = widget.getTotalPaddingTop();
                    helper.offsetY = widget.getScrollY() + totalPaddingTop;
                    CharSequence text = helper.layout.getText();
                    Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
                    if (spanned != null) {
                        // Masking strips the pointer index bits, leaving the bare action that the
                        // branches below compare with 0 for down and 1 for up.
                        int action = event.getAction() & MotionEvent.ACTION_MASK;
                        int x = (int) (event.getX() - helper.offsetX);
                        int y = (int) (event.getY() - helper.offsetY);
                        if (x >= 0 && x < helper.layout.getWidth() && y >= 0 && y < helper.layout.getHeight()) {
                            int line = helper.layout.getLineForVertical(y);
                            float lineX = x;
                            // A point past the end of a short line still maps to a character
                            // offset, so this check resets when the touch lands in empty space
                            // beside the text.
                            if (lineX < helper.layout.getLineLeft(line) || lineX > helper.layout.getLineRight(line)) {
                                helper.reset();
                            } else if (action == 0) {
                                PressableSpan[] spans;
                                int offset = helper.layout.getOffsetForHorizontal(line, lineX);
                                // Only spans covering the touched offset are returned; when spans
                                // overlap, the first in the array is the one pressed.
                                spans = spanned.getSpans(offset, offset, PressableSpan.class);
                                if (spans.length > 0) {
                                    spans[0].setPressed(true);
                                    helper.pressedSpan = spans[0];
                                    helper.onSpanPressed();
                                    result = true;
                                }
                            } else if (action == 1) {
                                PressableSpan span = helper.pressedSpan;
                                if (span != null) {
                                    // The click fires on an up event inside the text bounds and a
                                    // line's extent, even if the finger left the original span.
                                    // onClick receives null rather than the view.
                                    span.onClick(null);
                                    helper.reset();
                                    result = true;
                                }
                            }
                        } else {
                            helper.reset();
                        }
                    }
                }
                // True only when a span was pressed or clicked; other touches are left to the
                // view's own handling.
                return result;
        }
    }
}
