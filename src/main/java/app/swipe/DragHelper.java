/*
 * Base class for per-edge swipe-menu drag rules. Each subclass passes a direction sign (+1 or -1)
 * and the menu view. Every subclass's computeStateFor overwrites and returns the one DragState
 * created here, so a caller must read its fields before the next call.
 */
package app.swipe;

import android.view.View;

import com.tubb.smrv.SwipeMenuLayout;

public abstract class DragHelper {
    public final int direction;
    public final View view;
    public final DragState state;

    public DragHelper(int dir, View swipeMenu) {
        direction = dir;
        view = swipeMenu;
        state = new DragState();
    }

    /**
     * True only when the distance is non-zero and its absolute value is below the view width. With
     * width 200, 50 gives true, while 0 and 200 give false.
     */
    public final boolean isDraggable(int swipeMenuDiss) {
        int remain = view.getWidth() - Math.abs(swipeMenuDiss);
        return Math.abs(swipeMenuDiss) > 0 && remain > 0;
    }

    public abstract DragState computeStateFor(int desiredX, int desiredY);

    public abstract boolean isOpenedByFling(SwipeMenuLayout swipeMenuLayout, float velocityX);

    public abstract void onDragged(int totalDrag, int dividerHeight);

    public abstract void onReleased(int offset, int distance);

    public abstract boolean shouldClose(int dx);

    public abstract boolean shouldOpen(int totalDx);

    /**
     * Mutable result that computeStateFor reuses. offset and targetOffset receive the x and y
     * arguments, and one of them is then clamped, depending on the edge.
     */
    public static final class DragState {

        public boolean isMoving;
        public int offset;
        public int targetOffset;
    }
}
