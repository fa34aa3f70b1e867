/*
 * Vertical drag rules for a menu at the bottom edge, direction +1. computeStateFor clamps the y
 * value into [-height, 0] and leaves x unchanged. With a height of 120, y=40 becomes 0, y=-150
 * becomes -120 and y=-60 stays -60. shouldOpen needs dy <= -120, shouldClose needs dy < -120, and
 * a fling opens when velocity exceeds the height.
 */
package app.swipe;

import android.view.View;

import com.tubb.smrv.SwipeMenuLayout;

public final class BottomDragHelper extends DragHelper {
    public BottomDragHelper(View swipeMenu) {
        super(1, swipeMenu);
    }

    @Override
    public final void onDragged(int totalDrag, int dividerHeight) {
        Math.abs(totalDrag);
        Math.abs(totalDrag);
        throw null;
    }

    @Override
    public final void onReleased(int duration, int distance) {
        Math.abs(duration);
        view.getHeight();
        Math.abs(duration);
        throw null;
    }

    @Override
    public final DragHelper.DragState computeStateFor(int desiredX, int desiredY) {
        DragState dragState = this.state;
        dragState.offset = desiredX;
        dragState.targetOffset = desiredY;
        dragState.isMoving = false;
        // isMoving is set only when y is exactly 0.
        if (desiredY == 0) {
            dragState.isMoving = true;
        }
        if (desiredY >= 0) {
            dragState.targetOffset = 0;
        }
        if (dragState.targetOffset <= -view.getHeight()) {
            dragState.targetOffset = -view.getHeight();
        }
        return dragState;
    }

    @Override
    public final boolean isOpenedByFling(SwipeMenuLayout container, float velocityY) {
        return velocityY > view.getHeight();
    }

    @Override
    public final boolean shouldOpen(int dy) {
        return dy <= -view.getHeight() * direction;
    }

    @Override
    public final boolean shouldClose(int dy) {
        return dy < -view.getHeight() * direction;
    }
}
