/*
 * Maps one input by the type code chosen at construction. Type 0 turns a FeedbackTypeAdapter into
 * Boolean true when at least one feedback type is selected. Any other code turns a Pair of color
 * string and Drawable into a BubbleColorItem holding a one-element color array, so ("#FF0000", d)
 * gives colors {"#FF0000"} with d.
 */
package feedbackui;

import android.graphics.drawable.Drawable;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;

import java.util.function.Function;

import kotlin.Pair;

public class ItemMapFunction implements Function {
    private final int type;

    public ItemMapFunction(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object t) {
        switch (type) {
            case 0: {
                AdvancedFeedbackActivity.FeedbackTypeAdapter adapter = (AdvancedFeedbackActivity.FeedbackTypeAdapter) t;
                return !adapter.selectedTypes.isEmpty();
            }
            default: {
                Pair<String, Drawable> bean = (Pair<String, Drawable>) t;
                String color = bean.getFirst();
                Drawable drawable = bean.getSecond();
                return new ConversationBackgroundSettingsAdapter.BubbleColorItem(new String[]{color}, drawable);
            }
        }

    }
}
