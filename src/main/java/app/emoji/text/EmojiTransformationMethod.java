/*
 * Wraps another text transformation and runs its output through EmojiCompat, so emoji processing
 * is applied after the wrapped transformation, while focus changes are forwarded unchanged.
 */
package app.emoji.text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod wrapped;

    public EmojiTransformationMethod(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Layout preview rendering gets the raw text, skipping both the wrapped method and
        // EmojiCompat.
        if (view.isInEditMode())
            return source;

        if (wrapped != null)
            source = wrapped.getTransformation(source, view);

        // Processing happens only once EmojiCompat has finished loading; before that, or after a
        // failed load, the text passes through unprocessed.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED)
            source = EmojiCompat.get().process(source);

        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null)
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
