/*
 * Declares what a scrollable item exposes: its views, a tag, its scroll state and extra margins.
 */
package app.scroll;

import android.view.View;

public interface ScrollableItem {

    View getFocusRootView();

    String getTag();

    View getView();

    boolean isScrolling();

    void setExtraMargin(int bottom, int top);
}
