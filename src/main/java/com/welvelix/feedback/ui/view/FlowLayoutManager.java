/*
 * Lays RecyclerView items out left to right, wrapping to a new row whenever the next item would
 * pass the content width, and scrolls them vertically. onLayoutChildren measures every item,
 * stores its rectangle in unscrolled content coordinates in itemRects and groups items into Row
 * objects. finishRow closes each row and centers its shorter items vertically. layoutRows then
 * attaches every stored item and places it shifted up by scrollOffset. scrollVerticallyBy clamps
 * the offset between zero and totalHeight minus the visible height before laying out again.
 */
package com.welvelix.feedback.ui.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 流式布局
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public int containerWidth;//自过去的父容器宽度
    public int contentWidth;//父容器去掉左右 padding 后的宽度
    public int paddingLeft;//自过去的父容器paddingLeft
    public int paddingRight;//自过去的父容器paddingRight
    public int paddingTop;//自过去的父容器paddingTop
    public int scrollOffset = 0;//当前的偏移量
    public int totalHeight = 0;//内容的总高度
    public Row currentRow = new Row();//当前行
    /**
     * Finished rows, top to bottom, rebuilt on each onLayoutChildren pass.
     */
    public final ArrayList<Row> rows = new ArrayList<>();
    /**
     * Item rectangles keyed by adapter position, in unscrolled content coordinates.
     */
    public final SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * Always this instance; getAvailableHeight reads sizes through it.
     */
    public final FlowLayoutManager layoutManager;

    public FlowLayoutManager() {
        this.layoutManager = this;
        setAutoMeasureEnabled(true);
    }


    public void layoutRows(RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }

        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop()
                + scrollOffset,
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
                        + scrollOffset);

        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            float offsetTop = row.top;
            List<Item> items = row.items;
            // Every item of every row is added and laid out, not only those on screen.
            for (int c = 0; c < items.size(); c++) {
                View child = items.get(c).itemView;
                measureChildWithMargins(child, 0, 0);
                addView(child);
                //计算要显示的布局范围
                int left = items.get(c).itemRect.left;
                // Stored rects are unscrolled, so the offset is subtracted, e.g. a top of 300 with
                // scrollOffset 120 is placed at 180.
                int top = items.get(c).itemRect.top - scrollOffset;
                int right = items.get(c).itemRect.right;
                int bottom = items.get(c).itemRect.bottom - scrollOffset;
                //布局一个item
                layoutDecoratedWithMargins(child, left, top, right, bottom);
            }
        }
    }

    //一行内容摆放结束
    public void finishRow() {
        // Each item's target top is row.top + (row.height - itemHeight) / 2, e.g. a 40 px item in
        // a row at 100 that is 60 tall moves to 110. Items already at or below that top, such as
        // the tallest, keep their rect.
        List<Item> items = currentRow.items;
        for (int i = 0; i < items.size(); i++) {
            View child = items.get(i).itemView;
            int position = getPosition(child);
            if (itemRects.get(position).top < ((currentRow.height - items.get(i).itemHeight) / 2.0F + currentRow.top)) {
                Rect frame = itemRects.get(position);
                if (frame == null) {
                    frame = new Rect();
                }
                int left = itemRects.get(position).left;
                int top = (int) ((currentRow.height - items.get(i).itemHeight) / 2.0F + currentRow.top);
                int right = itemRects.get(position).right;
                int bottom = (int) (((currentRow.height - items.get(i).itemHeight) / 2.0F + currentRow.top) + getDecoratedMeasuredHeight(child));
                frame.set(left, top, right, bottom);
                itemRects.put(position, frame);
                Item itemRevision = items.get(i);
                itemRevision.itemRect = frame;
                items.set(i, itemRevision);
            }
        }
        currentRow.items = items;
        // The finished row is stored and a fresh one is started for the next item.
        rows.add(currentRow);
        currentRow = new Row();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        totalHeight = 0;//初始化高度
        // Uses the paddingTop saved on the previous pass, 0 on the first, since it is only re-read
        // below.
        int offsetHeight = paddingTop;//高度偏移值
        currentRow = new Row();
        rows.clear();
        itemRects.clear();
        removeAllViews();
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        } else {
            //将之前在屏幕内的ItemView回收到Cache中,
            // 其实就是把当前所有的childView放入到scrap缓存中, 在后面fill时再从scrap中获取出来
            detachAndScrapAttachedViews(recycler);
        }
        // After removeAllViews and the scrap above, this count is zero, so container width and
        // padding are re-read on every pass.
        if (getChildCount() == 0) {
            containerWidth = getWidth();
            int containerHeight = getHeight();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            //顶部之前是被按照padding为0计算的值
            paddingTop = getPaddingTop();
            contentWidth = containerWidth - paddingLeft - paddingRight;
        }

        int childLeftOffset = 0;//当前行已占用的宽度
        int itemHeight = 0;

        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            //如果item的隐藏了那么就会被跳过
            if (View.GONE == child.getVisibility()) {
                // A GONE item takes no space, but if it is the last one the open row is still
                // closed and counted.
                if (i == getItemCount() - 1) {
                    finishRow();
                    totalHeight += itemHeight;
                }
                continue;
            }
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            //如果宽度累加没有超过界限
            if (childWidth + childLeftOffset <= contentWidth) {
                // The child fits, e.g. contentWidth 300 with 100 used and a 120 wide child gives
                // 220, so it goes right after the previous item.
                int left = paddingLeft + childLeftOffset;
                int top = offsetHeight;
                int right = left + childWidth;
                int bottom = top + childHeight;

                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                //保存布局范围,用于缓存
                frame.set(left, top, right, bottom);
                itemRects.put(i, frame);
                childLeftOffset += childWidth;
                itemHeight = Math.max(itemHeight, childHeight);
                currentRow.items.add(new Item(childHeight, child, frame));
                currentRow.top = offsetHeight;
                currentRow.height = itemHeight;
            } else {
                // Wrap case, e.g. 200 used plus a 120 wide child gives 320 against a width of 300.
                // The previous row is closed first, then offsetHeight moves down by its tallest
                // height and the child starts at paddingLeft.
                finishRow();
                //超过最大宽度,需要换行
                childLeftOffset = 0;
                offsetHeight += itemHeight;
                totalHeight += itemHeight;
                childLeftOffset += childWidth;
                itemHeight = childHeight;
                int left = paddingLeft + childLeftOffset - childWidth;
                int top = offsetHeight;
                int right = left + childWidth;
                int bottom = top + childHeight;

                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                //保存布局范围,用于缓存
                frame.set(left, top, right, bottom);
                itemRects.put(i, frame);
                currentRow.items.add(new Item(childHeight, child, frame));
                currentRow.top = offsetHeight;
                currentRow.height = itemHeight;

            }
            // The last item closes its row and adds that row's height.
            if (i == getItemCount() - 1) {
                finishRow();
                totalHeight += itemHeight;
            }
        }
        //如果totalHeight(内容高度)没有占满屏幕，我们就让可以滚动的距离等于内容的高度，这样就不会滚动
        totalHeight = Math.max(totalHeight, getAvailableHeight());
        // Keeps the offset in range after content shrinks, e.g. totalHeight 1200, available 800
        // and an old offset of 900 give 400. Because totalHeight was raised to at least the
        // available height, the limit is never negative.
        scrollOffset = Math.min(scrollOffset, totalHeight - getAvailableHeight());
        layoutRows(state);

    }

    /**
     * Visible height inside the vertical padding.
     */
    public int getAvailableHeight() {
        return layoutManager.getHeight() - layoutManager.getPaddingBottom() - layoutManager.getPaddingTop();
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dy is clamped to the scrollable range and the clamped amount is returned as consumed,
        // e.g. totalHeight 2000, available 800, offset 1150 and dy 100 give travel 50.
        int travel = dy;

        //如果滑动到最顶部
        if (scrollOffset + dy < 0) {
            travel = -scrollOffset;
        } else if (scrollOffset + dy > totalHeight - getAvailableHeight()) {//如果滑动到最底部
            travel = totalHeight - getAvailableHeight() - scrollOffset;
        }
        scrollOffset += travel;
        // Children are shifted, then layoutRows lays every item out again from the new offset.
        offsetChildrenVertical(-travel);
        layoutRows(state);
        return travel;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items default to wrap_content in both directions.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Row 数据类
     */
    public final class Row {
        /**
         * top is the row's content y and height is its tallest item, both updated as items are
         * added.
         */
        public float top;
        public float height;
        public List<Item> items = new ArrayList<>();
    }

    /**
     * Item 数据类
     */
    public final class Item {
        /**
         * Decorated measured height, used by finishRow for centering.
         */
        public final int itemHeight;
        public final View itemView;
        /**
         * Replaced by finishRow when the item is recentered.
         */
        public Rect itemRect;

        public Item(int height, View v, Rect r) {
            this.itemHeight = height;
            this.itemView = v;
            this.itemRect = r;
        }
    }
}
