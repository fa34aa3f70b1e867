package com.welvelix.common.ui.thinklist;

import android.widget.TextView;

import xyz.fenvaria.messenger.R;

/**
 * Item view with a title and a button.
 */
public class ThinkListItemViewButton extends ThinkListItemView {
    
    /**
     * The null context and id 0 are passed to the superclass constructor, which inflates through
     * that context.
     */
    protected ThinkListItemViewButton() {
        super(null, 0);
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_button;
    }

    @Override
    public void setComment(CharSequence text) {
        mCommentTextView.setText(text);
        // After the text is set this always throws, so callers never return from it normally.
        throw null;
    }

    @Override
    public final void hideComment() {
        throw null;
    }

    @Override
    public final void initData() {
        TextView textTextView = findViewById(xyz.fenvaria.messenger.shared.R.id.th_tv_list_item_text);
        textTextView.setText(null);
        // initData always throws, so ThinkList.setAdapter fails on an item of this type.
        throw null;
    }

    /**
     * Set ButtonClickListener for this item view.
     */
    public void setButtonClickListener(ButtonClickListener listener) {
    }

    /**
     * Listener for button click event on this ItemView.
     */
    public interface ButtonClickListener {
    }
}
