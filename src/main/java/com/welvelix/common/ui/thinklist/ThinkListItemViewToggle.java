package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import xyz.fenvaria.messenger.shared.R;

/**
 * Item view with a title and a toggle button.
 * The whole view is not clickable, only the toggle button is clickable.
 */
public class ThinkListItemViewToggle extends ThinkListItemView {
    public final TextView titleTextView;
    public final ThinkToggleButton toggleButton;
    public final String title;
    public ToggleButtonListener toggleButtonListener;

    public ThinkListItemViewToggle(Context context, String title, int id, boolean status) {
        super(context, id);

        this.title = title;

        titleTextView = findViewById(R.id.th_tv_list_item_text);

        toggleButton = findViewById(R.id.th_toggle_button);
        // The listener is set before the initial state, so turnOn(false) already calls the
        // adapter; toggleButtonListener is still null at that point.
        toggleButton.setThinkToggleButtonListener(new ThinkToggleListenerAdapter(this));
        if (status) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_toggle;
    }

    /**
     * Only the toggle button takes clicks, so the row gets no listener and no ripple background.
     */
    @Override
    public final boolean isWholeViewClickable() {
        return false;
    }

    @Override
    public final void initData() {
        super.initData();

        titleTextView.setText(title);

    }

    public void setTitleTextColor(@ColorInt int color) {
        titleTextView.setTextColor(color);
    }

    /**
     * Removes the click listener of mCommentTextView; the given listener is not used.
     *
     * @param listener {@link CommentClickListener}
     */
    public void setCommentClickListener(final CommentClickListener listener) {
        // The given listener is ignored, and any click listener on the comment view is removed.
        mCommentTextView.setOnClickListener(null);
    }

    public void setToggleButtonClickListener(ToggleButtonListener listener) {
        this.toggleButtonListener = listener;
    }

    /**
     *
     * @param status true means toggleButton on, otherwise controls off.
     */
    public void setToggleButtonStatus(boolean status) {
        // turnOn/turnOff will internally call onToggleChanged only when the status changes.
        if (status != toggleButton.checked) {
            // Changes made this way are not animated, but afterToggleButtonSwitched still fires
            // through the adapter.
            if (status) {
                toggleButton.turnOn(false);
            } else {
                toggleButton.turnOff(false);
            }
        }
    }

    /**
     * This reads checked, which stays at the old value while an animated switch is still running.
     */
    public boolean getToggleButtonStatus() {
        return toggleButton.checked;
    }

    /**
     * Listener for CommentTextView click event on this ItemView.
     */
    public interface CommentClickListener {

    }

    /**
     * Listener for ToggleButton click event on this ItemView.
     */
    public interface ToggleButtonListener {

        /**
         * called after toggleButton switched.
         */
        void afterToggleButtonSwitched(View v, int position, int id, boolean newToggleButtonStatus);

        /**
         * called before toggleButton switched.
         * Parameter definitions are same as {@link #afterToggleButtonSwitched(View, int, int, boolean)}.
         */
        default boolean beforeToggleButtonSwitched(View v, int position, int id, boolean newToggleButtonStatus) {
            // The default lets every switch go through.
            return true;
        }
    }
}
