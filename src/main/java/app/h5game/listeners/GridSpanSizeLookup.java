/*
 * Tells a grid layout how many columns each list item spans by asking the activity's adapter for
 * that item's view type.
 */
package app.h5game.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welvelix.social.h5game.ui.activity.BradaNexActivity;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final BradaNexActivity activity;

    public final GridLayoutManager manager;

    public GridSpanSizeLookup(BradaNexActivity activity, GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // The type is read on every query, so with a span count of 3 a type-1 item fills 3 columns
        // and any other type fills 1.
        int type = activity.adapter.getItemViewType(position);
        // Items of view type 1 take the whole row
        return type == 1 ? manager.getSpanCount() : 1;
    }

}
