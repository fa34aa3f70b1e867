/*
 * A RecyclerView that draws one extra header view on top of its children and measures and places
 * that view itself. Measuring stores the header's size. Layout places the header at the top and
 * asks the adapter, which must implement PinnedHeaderAdapter, for a state: gone hides the header,
 * visible pins it at zero, and pushed up slides it up by however far the first child's bottom has
 * moved under it. dispatchDraw paints the header last so it covers the list items.
 */
package com.welvelix.common.ui.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderRecyclerView extends ThinkRecyclerView {

  public View pinnedHeaderView;
  public boolean pinnedVisible;
  public int pinnedHeight;
  public int pinnedWidth;
  public PinnedHeaderAdapter pinnedAdapter;

  @Override
  public final void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if ((pinnedHeaderView != null) && pinnedVisible) {
      // pinnedVisible is only changed in configureHeaderView, during layout.
      drawChild(canvas, pinnedHeaderView, getDrawingTime());
    }
  }

  public int getVerticalScrollOffset() {
    return computeVerticalScrollOffset();
  }

  public int getVerticalScrollRange() {
    return computeVerticalScrollRange();
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (pinnedHeaderView != null) {
      pinnedHeaderView.layout(0, 0, pinnedWidth, pinnedHeight);
      // This runs after the list's own layout, so getChildAt(0) is already the top child in its
      // final position.
      configureHeaderView(getChildAdapterPosition(getChildAt(0)));
    }
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
    if (pinnedHeaderView != null) {
      // The header is measured with the list's own specs after super, so pinnedWidth and
      // pinnedHeight are ready before onLayout.
      measureChild(pinnedHeaderView, widthSpec, heightSpec);
      pinnedWidth = pinnedHeaderView.getMeasuredWidth();
      pinnedHeight = pinnedHeaderView.getMeasuredHeight();
    }
  }

  @Override
  public void setAdapter(Adapter adapter) {
    super.setAdapter(adapter);
    // Any adapter passed in must implement PinnedHeaderAdapter or the cast throws.
    // configureHeaderView calls this field whenever a header view is set.
    pinnedAdapter = (PinnedHeaderAdapter) adapter;
  }

  @Override
  public void setLayoutManager(LayoutManager layoutmanager) {
    super.setLayoutManager(layoutmanager);
  }

  public void setPinnedHeaderView(View v) {
    pinnedHeaderView = v;
    if (pinnedHeaderView != null) setFadingEdgeLength(0);
    // requestLayout runs measure and layout again to size and place the new header.
    requestLayout();
  }

  private void configureHeaderView(int adapterPosition) {
    if (pinnedHeaderView == null) return;
    int headerState = pinnedAdapter.getHeaderState();
    int newTop = 0;
    int newHeight;
    switch (headerState) {
      case PinnedHeaderAdapter.PINNED_HEADER_GONE:
        pinnedVisible = false;
        break;
      case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
        pinnedAdapter.refreshHeader();
        // The header is laid out again only when its top has moved away from 0.
        if (pinnedHeaderView.getTop() != newTop) {
          pinnedHeaderView.layout(0, newTop, pinnedWidth, newTop + pinnedHeight);
        }
        pinnedVisible = true;
        break;
      case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
        View firstView = getChildAt(0);
        // With no children, pinnedVisible keeps its previous value.
        if (firstView != null) {
          int bottom = firstView.getBottom();
          newHeight = pinnedHeaderView.getHeight();
          // With a header height of 40 and a first-child bottom of 25, newTop is -15, so the
          // header's lower 25 px stay visible and meet the child's bottom. When the bottom is 40
          // or more, newTop stays 0.
          if (bottom < newHeight) {
            newTop = bottom - newHeight;
            int rgb = (255 * (newTop + newHeight)) / newHeight;
          }
          pinnedAdapter.refreshHeader();
          if (pinnedHeaderView.getTop() != newTop) {
            pinnedHeaderView.layout(0, newTop, pinnedWidth, newTop + pinnedHeight);
          }
          pinnedVisible = true;
        }
        break;
    }
  }

  protected PinnedHeaderRecyclerView() {
    super(null, null);
  }

  /**
   * The adapter reports one of the three states, and refreshHeader is called just before the
   * header is positioned in the visible and pushed-up states.
   */
  public interface PinnedHeaderAdapter {

    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_PUSHED_UP = 2;
    public static final int PINNED_HEADER_VISIBLE = 1;

    public int getHeaderState();

    public void refreshHeader();

  }

}
