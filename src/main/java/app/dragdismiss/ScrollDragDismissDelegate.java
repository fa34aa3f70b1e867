/*
 * Adapts the drag-to-dismiss screen to caller-built content inside a NestedScrollView. With a
 * visible, scrolling toolbar, one ToolbarScrollListener is driven by scroll changes and, through
 * ScrollProgressListener, by drags of the dismiss layout. Otherwise the toolbar and strip get a
 * flat primaryColor. The caller's ContentCreator then builds the view that fills the content
 * frame.
 */
package app.dragdismiss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

import dragscroll.ToolbarScrollListener;
import dragutil.VersionUtils;
import util.UiUtils;
import xyz.fenvaria.android.drag_dismiss.view.ElasticDragDismissFrameLayout;
import xyz.fenvaria.messenger.R;

public final class ScrollDragDismissDelegate extends DragDismissDelegate {

    public final ContentCreator contentCreator;

    public ScrollDragDismissDelegate(AppCompatActivity activity, ContentCreator contentCreator) {
        super(activity);
        this.contentCreator = contentCreator;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dragdismiss_activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The inset listener is set only in this branch, so without a scrolling toolbar the scroll
        // view gets no bottom inset padding.
        if (scrollToolbar && showToolbar) {
            ToolbarScrollListener scrollListener = new ToolbarScrollListener(toolbar, statusBarView, primaryColor);

            NestedScrollView scrollView = activity.findViewById(R.id.dragdismiss_scroll_view);
            scrollView.setOnScrollChangeListener(scrollListener);

            ElasticDragDismissFrameLayout dragDismissLayout =
                    activity.findViewById(R.id.dragdismiss_drag_dismiss_layout);
            // This listener is added to k next to the DragDismissListener from the base class. k
            // is created on first use in the same way.
            ScrollProgressListener progressListener = new ScrollProgressListener(scrollListener, scrollView);
            if (dragDismissLayout.k == null) {
                dragDismissLayout.k = new ArrayList<>();
            }
            dragDismissLayout.k.add(progressListener);

            if (VersionUtils.supportsWindowInsets()) {
                insetLayout.setOnApplyInsetsListener(new ScrollInsetsListener(scrollView));
            }
        } else {
            toolbar.setBackgroundColor(primaryColor);
            statusBarView.setBackgroundColor(primaryColor);
        }

        FrameLayout content = activity.findViewById(R.id.dragdismiss_content);
        // The frame is passed as root, but the returned view is added here. A view that already
        // has a parent would make addView throw IllegalStateException.
        content.addView(contentCreator.onCreateContent(activity.getLayoutInflater(), content, bundle));

        // Unless drawing under the status bar was requested, the content starts one status bar
        // height down. Its parent must use FrameLayout.LayoutParams for the cast to hold.
        if (!drawUnderStatusBar) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.topMargin = UiUtils.getStatusBarHeight(activity);
        }
    }

    public interface ContentCreator {
        View onCreateContent(LayoutInflater inflater, ViewGroup root, Bundle bundle);
    }
}
