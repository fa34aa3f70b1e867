/*
 * Maps one input by the type code chosen at construction. Type 0 returns Boolean true when the
 * edited text has at least 10 characters, so 9 gives false and 10 gives true. Any other code turns
 * a Pair of color string and Drawable into a BubbleColorItem with a one-element color array.
 */
package feedbackui;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;

import java.util.function.Function;

import kotlin.Pair;

public class TextLengthFunction implements Function {
    private final int type;
    public TextLengthFunction(int type) {
        this.type = type;
    }
    @Override
    public Object apply(Object t) {
        switch (type) {
            case 0:
                Editable editable = (Editable) t;
                return editable.length() >= 10;
            default:
                Pair<String, Drawable> pair = (Pair<String, Drawable>) t;
                String color = pair.getFirst();
                Drawable drawable = pair.getSecond();
                return new ConversationBackgroundSettingsAdapter.BubbleColorItem(new String[]{color}, drawable);
        }
    }
}
