/*
 * Abstract FrameLayout that holds a list of TagItem options and the index of the chosen one.
 * Subclasses build the views, style items as checked or unchecked and do their setup in init.
 * getSelectedFeedbackTypeInfo maps the stored index back to its item.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import feedback.TagItem;

public abstract class BaseFeedbackTypeOptionsList extends FrameLayout implements View.OnClickListener {
    public List<TagItem> feedbackTypeInfos = new ArrayList<>();
    public OptionSelectedListener optionSelectedListener;
    /**
     * -1 means no option is chosen.
     */
    public int selectedIndex = -1;

    public BaseFeedbackTypeOptionsList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // init runs inside this constructor, before any subclass field initializers, so a subclass
        // field that has an initializer would overwrite whatever init set.
        init();
    }

    /**
     * 将 view item 在未选中状态时的显示表现
     */
    public abstract void setOptionItemAsUnselected(View itemView);

    /**
     * 将 view item 在选中状态时的显示表现
     */
    public abstract void setOptionItemSelected(View itemView);

    public abstract void updateOptions();

    public abstract void init();

    public List<TagItem> getFeedbackTypeInfos() {
        return feedbackTypeInfos;
    }

    public TagItem getSelectedFeedbackTypeInfo() {
        // Returns null when the index is -1 or lies past the end of the current list.
        if (feedbackTypeInfos != null && selectedIndex >= 0 && selectedIndex < feedbackTypeInfos.size()) {
            return feedbackTypeInfos.get(selectedIndex);
        }
        return null;
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }
    
    public interface OptionSelectedListener {
    }

}
