/*
 * Handles a tap on one row of the title bar's overflow popup. It closes the open popup, then
 * passes the row's item and position to the item's own click listener, if it has one.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class PopupItemClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    public final TitleBar.TitleButtonInfo item;
    public final int position;

    public PopupItemClickListener(TitleBar titleBar, TitleBar.TitleButtonInfo item, int position) {
        this.titleBar = titleBar;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int unused = TitleBar.STATIC_INIT;
        TitleBar titleBar = this.titleBar;
        // getClass here only throws NullPointerException early when the title bar or item is null.
        titleBar.getClass();
        TitleBar.TitleButtonInfo item = this.item;
        item.getClass();
        PopupWindow popupWindow = titleBar.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field before the callback means a popup that the callback opens is not
            // erased afterwards.
            titleBar.popupWindow = null;
        }
        TitleBar.ButtonClickListener listener = item.onClickListener;
        if (listener != null) {
            listener.onClick(view, item, position);
        }
    }
}
