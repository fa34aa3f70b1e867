/*
 * Listens for the popup closing; onDismiss only calls getClass on the title bar, which throws
 * NullPointerException when it is null.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TitleBar titleBar;

    public PopupDismissListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onDismiss() {
        int unused = TitleBar.STATIC_INIT;
        titleBar.getClass();
    }
}
