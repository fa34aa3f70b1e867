/*
 * Click listener that finishes the delegate's activity with its exit transition. onCreate shares
 * one instance between both transparent side views.
 */
package app.dragdismiss;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {

    public final DragDismissDelegate delegate;

    public NavigationClickListener(DragDismissDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        delegate.activity.supportFinishAfterTransition();
    }
}
