/*
 * An ItemTouchHelper built around a new SwipeCallback. It keeps that same callback in a field, so
 * callers can switch its swipe and drag flags later.
 */
package swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class SwipeItemTouchHelper extends ItemTouchHelper {

    public final SwipeCallback callback;

    public SwipeItemTouchHelper() {
        this(new SwipeCallback());
    }

    private SwipeItemTouchHelper(SwipeCallback swipeCallback) {
        super(swipeCallback);
        callback = swipeCallback;
    }
}
