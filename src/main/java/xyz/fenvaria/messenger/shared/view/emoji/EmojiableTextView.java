/*
 * Adds nothing to AppCompatTextView but three constructors that pass their arguments straight up.
 * Any emoji rendering therefore comes from that base class and how it is set up.
 */
package xyz.fenvaria.messenger.shared.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows emoji through AppCompat's emoji2 support. */
public class EmojiableTextView extends AppCompatTextView {

    public EmojiableTextView(Context context) {
        super(context);
    }

    public EmojiableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
