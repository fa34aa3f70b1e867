package com.welvelix.common.ui.thinklist;

import androidx.annotation.ColorInt;

import xyz.fenvaria.messenger.R;

/**
 * Item view with a text title that can be checked.
 *
 */
public class ThinkListItemViewSelection extends ThinkListItemView {

    protected ThinkListItemViewSelection() {
        super(null, 0);
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_selection;
    }

    @Override
    public final void initData() {
        super.initData();

        // initData always throws after the superclass setup.
        throw null;
    }

    /**
     * @param selected True to select the item, false to deselect the item.
     */
    public void setChecked(boolean selected) {
        throw null;
    }

    /**
     * set CheckImage color
     */
    public void setCheckColorFilter(@ColorInt int color) {
        throw null;
    }

    public void setTitleText(String text) {
        throw null;
    }
}
