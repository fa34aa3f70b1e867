/*
 * Finishes the delegate's activity, with its exit transition, when the drag layout calls b on its
 * registered listeners.
 */
package app.dragdismiss;

import xyz.fenvaria.android.drag_dismiss.view.ElasticDragDismissFrameLayout;

public final class DragDismissListener extends ElasticDragDismissFrameLayout.c {

    public final DragDismissDelegate delegate;

    public DragDismissListener(DragDismissDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void b() {
        delegate.activity.supportFinishAfterTransition();
    }
}
