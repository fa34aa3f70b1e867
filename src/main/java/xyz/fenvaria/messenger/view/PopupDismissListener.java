/*
 * Forwards a popup window's dismissal to a static handler in SecurityQuestionView.
 */
package xyz.fenvaria.messenger.view;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public final void onDismiss() {
        SecurityQuestionView.onPopupDismissed();
    }
}
