/*
 * Adapts the drag-to-dismiss screen to a RecyclerView. After the shared setup it links the toolbar
 * color to scrolling, pads the list for the bottom inset, and finally passes the list to the
 * caller's RecyclerSetup.
 */
package app.dragdismiss;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import dragscroll.ToolbarScrollListener;
import dragutil.ColorScrollListener;
import dragutil.VersionUtils;
import xyz.fenvaria.messenger.R;

public final class RecyclerDragDismissDelegate extends DragDismissDelegate {

    public interface RecyclerSetup {
        void setupRecyclerView(RecyclerView recyclerView);
    }

    public final RecyclerSetup recyclerSetup;

    public RecyclerDragDismissDelegate(AppCompatActivity activity, RecyclerSetup recyclerSetup) {
        super(activity);
        this.recyclerSetup = recyclerSetup;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dragdismiss_activity_recycler;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This must come first, because it inflates the recycler layout and fills toolbar,
        // statusBarView, insetLayout and the flags read below.
        super.onCreate(bundle);

        RecyclerView recyclerView = activity.findViewById(R.id.dragdismiss_recycler);

        // With a visible, scrolling toolbar, the color follows the list's scroll. Otherwise the
        // toolbar and strip are painted primaryColor once.
        if (scrollToolbar && showToolbar) {
            recyclerView.addOnScrollListener(new ToolbarScrollListener(toolbar, statusBarView, primaryColor));
        } else {
            toolbar.setBackgroundColor(primaryColor);
            statusBarView.setBackgroundColor(primaryColor);
        }

        if (VersionUtils.supportsWindowInsets()) {
            insetLayout.setOnApplyInsetsListener(new RecyclerInsetsListener(recyclerView));
        }

        recyclerView.addOnScrollListener(new ColorScrollListener(primaryColor));

        // Called last, so the caller receives the list with both scroll listeners already
        // attached.
        recyclerSetup.setupRecyclerView(recyclerView);
    }
}
