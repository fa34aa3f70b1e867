/*
 * Builds one tappable row per TagItem in feedbackTypeInfos inside the container that init
 * inflates, tags each row with its index and checks the row at selectedIndex. Callers set the list
 * and selectedIndex, then call updateOptions to rebuild the rows. A click moves the check to the
 * tapped row and, when a listener is set, reports the item and its index before storing the new
 * selectedIndex.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.concurrent.ThLogger;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

import feedback.TagItem;

import xyz.fenvaria.messenger.R;

public class FeedbackTypeOptionsList extends BaseFeedbackTypeOptionsList {

    /**
     * Stays null if the layout lacks ll_feedback_type_options, and then updateOptions does
     * nothing.
     */
    public LinearLayout optionsContainer;
    public View selectedView;
    public ArrayList optionViews;

    public FeedbackTypeOptionsList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init() {
        // Inflating with this as root attaches the layout; this runs from the base constructor.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_feedback_type_options_list, this).findViewById(R.id.ll_feedback_type_options);
        if (linearLayout == null) {
            return;
        }
        optionsContainer = linearLayout;
    }

    @Override
    public void setOptionItemAsUnselected(View itemView) {
        RadioButton title = itemView.findViewById(R.id.rb_selected_feedback_type);
        title.setChecked(false);
    }

    @Override
    public void setOptionItemSelected(View itemView) {
        RadioButton title = itemView.findViewById(R.id.rb_selected_feedback_type);
        title.setChecked(true);
    }

    @Override
    public void updateOptions() {
        if (optionsContainer == null) {
            return;
        }
        if (feedbackTypeInfos == null) {
            return;
        }

        int size = feedbackTypeInfos.size();
        // With zero or one option there is nothing to choose, so the list is hidden; rows from an
        // earlier call stay in place, only hidden.
        if (size <= 1) {
            optionsContainer.setVisibility(View.GONE);
            return;
        }

        optionsContainer.removeAllViews();
        selectedView = null;
        optionViews = new ArrayList<>();
        if (feedbackTypeInfos == null || feedbackTypeInfos.size() == 0) {
            optionsContainer.setVisibility(View.VISIBLE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        size = feedbackTypeInfos.size();
        for (int i = 0; i < size; i++) {
            TagItem feedbackTypeInfo = feedbackTypeInfos.get(i);
            View view = inflater.inflate(R.layout.view_feedback_type_item, optionsContainer, false);
            TextView title = view.findViewById(R.id.tv_feedback_type_name);
            title.setText(feedbackTypeInfo.name);
            // The row's index, read back by onClick.
            view.setTag(i);
            view.setOnClickListener(this);
            // Only the last row hides its divider, e.g. index 2 of 3 options.
            if (i == size - 1) {
                View bottomline = view.findViewById(R.id.tv_feedback_type_bottom_line);
                bottomline.setVisibility(View.GONE);
            }

            optionsContainer.addView(view);
            optionViews.add(view);
            // With selectedIndex -1 every row starts unchecked.
            if (i == selectedIndex) {
                setOptionItemSelected(view);
                selectedView = view;
            } else {
                setOptionItemAsUnselected(view);
            }
        }
        optionsContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        if (selectedView == view) {
            return;
        }
        if (selectedView != null) {
            setOptionItemAsUnselected(selectedView);
        }
        selectedView = view;
        setOptionItemSelected(selectedView);
        int index = (Integer) selectedView.getTag();
        if (feedbackTypeInfos == null || index < 0 || index >= feedbackTypeInfos.size()) {
            return;
        }

        TagItem feedbackTypeInfo = feedbackTypeInfos.get(index);
        // The listener must implement FeedbackActivity.FeedbackTypeSelectionListener or the cast
        // throws. Without a listener the radio moves but selectedIndex keeps its old value, so a
        // later updateOptions re-checks the old row.
        if (optionSelectedListener != null) {
            ((FeedbackActivity.FeedbackTypeSelectionListener) optionSelectedListener).onFeedbackTypeSelected(feedbackTypeInfo, index);
            // Set after the callback, so during it getSelectedFeedbackTypeInfo still returns the
            // previous choice.
            selectedIndex = index;
        }
    }
}
