/*
 * A centered text cell that shows one emoji; applyText sets both the text and the accessibility
 * label.
 */
package xyz.fenvaria.messenger.shared.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** One emoji cell of the emoji picker. */
public class EmojiView extends AppCompatTextView {

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centers the glyph in both directions within the cell.
        setGravity(Gravity.CENTER);
    }

    /** Shows the emoji in the view. */
    public static void applyText(CharSequence emoji, EmojiView view) {
        view.setText(emoji);
        // The emoji also becomes the content description, so screen readers announce it.
        view.setContentDescription(emoji);
    }
}
