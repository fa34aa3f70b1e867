/*
 * FrameLayout that, on each click, unchecks the radio button in the previously clicked item view
 * and checks the one in the clicked view, so at most one stays checked. Its TagItem getters return
 * null and its listener setter stores nothing.
 */
package com.welvelix.feedback.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import app.concurrent.ThLogger;

import java.util.List;

import feedback.TagItem;

import xyz.fenvaria.messenger.R;

public class FeedbackAdvancedTypeOptionsList extends FrameLayout implements View.OnClickListener {
    /**
     * The item view whose radio button is checked; null until the first click.
     */
    public View selectedView;

    protected FeedbackAdvancedTypeOptionsList() {
        super(null);
    }

    private void setOptionItemAsUnselected(View itemView) {
        RadioButton title = itemView.findViewById(R.id.rb_selected_feedback_type);
        title.setChecked(false);
    }

    private void setOptionItemSelected(View itemView) {
        RadioButton title = itemView.findViewById(R.id.rb_selected_feedback_type);
        title.setChecked(true);
    }

    public List<TagItem> getFeedbackTypeInfos() {
        return null;
    }

    public TagItem getSelectedFeedbackTypeInfo() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // A repeat click on the already checked view changes nothing.
        if (selectedView == view) {
            return;
        }
        if (selectedView != null) {
            setOptionItemAsUnselected(selectedView);
        }
        selectedView = view;
        setOptionItemSelected(selectedView);
        // Each clicked view must carry an Integer tag, or this cast or the unboxing throws.
        int index = (Integer) selectedView.getTag();
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
    }

    public interface OptionSelectedListener {
    }
}
