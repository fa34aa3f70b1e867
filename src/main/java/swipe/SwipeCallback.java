/*
 * An ItemTouchHelper callback whose swipe and long-press drag are switched by two public flags,
 * both off by default. The layout manager decides the allowed directions. onMove returns false and
 * onSwiped does nothing, so neither a drag nor a swipe changes adapter data here. During a swipe
 * the item fades as it moves away from its resting place.
 */
package swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeCallback extends ItemTouchHelper.Callback {

    public boolean swipeEnabled;
    public boolean dragEnabled;

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning false reports the move as unhandled, so dragging never reorders items.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this check must come first or the
        // linear branch below would catch grids. Grids allow dragging in all four directions.
        if (layoutManager instanceof GridLayoutManager) {
            // A grid's swipe axis is perpendicular to its scroll axis: a horizontal grid swipes up
            // and down, a vertical grid left and right.
            if (((LinearLayoutManager) layoutManager).getOrientation() ==
                    LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeMovementFlags(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT,
                        ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A linear list drags along its scroll axis and swipes across it.
            if (((LinearLayoutManager) layoutManager).getOrientation() ==
                    LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                        ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
            }
        } else {
            // Any other layout manager, or none at all, allows neither dragging nor swiping.
            return makeMovementFlags(0, 0);
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float widthPercentage, float heightPercentage, int xPosition, boolean yPosition) {
        View view = viewHolder.itemView;
        if (xPosition == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1.0f;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int goWhichWay = ((LinearLayoutManager) layoutManager).getOrientation();
                if (goWhichWay == LinearLayoutManager.HORIZONTAL) {
                    // A horizontal list swipes vertically, so the fade uses the vertical offset
                    // against the item's height; for example, a height of 200 and an offset of -50
                    // give 1 - 50/200 = 0.75.
                    alpha = 1.0f - Math.abs(heightPercentage) / view.getHeight();
                } else if (goWhichWay == LinearLayoutManager.VERTICAL) {
                    alpha = 1.0f - Math.abs(widthPercentage) / view.getWidth();
                }
            }
            // Alpha is set only during a swipe. Other layout managers keep alpha at 1.
            view.setAlpha(alpha);
        }
        // The superclass applies the actual translation, so this override changes only alpha.
        super.onChildDraw(canvas, recyclerView, viewHolder, widthPercentage, heightPercentage, xPosition, yPosition);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
