/*
 * Routes a click by action. Action 0 forwards it to a title bar button listener with its item and
 * position. Any other value reports a template tap to the template adapter with the template and
 * its position.
 */
package app.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.adapter.TemplateAdapter;
import xyz.fenvaria.messenger.shared.data.model.Template;

public final class TemplateClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;
    public final int position;

    /**
     * The owner and data must have the types the action expects, or onClick fails with
     * ClassCastException.
     */
    public TemplateClickListener(Object owner, Object data, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        Object data = this.data;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                TitleBar.ButtonClickListener listener = (TitleBar.ButtonClickListener) owner;
                TitleBar.TitleButtonInfo item = (TitleBar.TitleButtonInfo) data;
                int unused = TitleBar.STATIC_INIT;
                listener.onClick(view, item, position);
                return;
            }
            default:
                TemplateAdapter.onTemplateClick((TemplateAdapter) owner, (Template) data, position, view);
        }
    }
}
