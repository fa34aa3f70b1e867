/*
 * Text view that prepares a typing effect. showText splits the text into one-character strings and
 * builds a linear ValueAnimator over the character indices. Its updates go to a
 * TypingAnimationUpdateListener that holds this view. showText builds the animator but does not
 * start it. When different text arrives, any earlier animator is ended first.
 */
package com.welvelix.chatai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import chat.TypingAnimationUpdateListener;

public class DynamicShowTextView extends AppCompatTextView {

    public String mText;
    public final StringBuffer mCurrentText = new StringBuffer();
    public ValueAnimator mAnimator;
    public String lastText;
    public String[] characters;
    public int textLength;
    public int position = -1;
    public static final int DEFAULT_INDEX = 0;
    public int charDuration;

    public DynamicShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Rect();
        mText = "";
    }

    public final void showText(int duration, String text) {
        // Ending the old animation only runs when the new text differs from lastText; the first
        // call, while lastText is null, only records the text.
        if (this.lastText == null || !this.lastText.equals(text)) {
            // 回复前先把上次的结束掉
            if (mAnimator != null) {
                // mText still holds the previous text here, so the whole old reply is shown before
                // its animator ends.
                setText(mText);
                mAnimator.end();
            }
            this.lastText = text;
        }
        mText = text;
        this.charDuration = duration;
        // A null text leaves characters, textLength and mAnimator as they were.
        if (text != null) {
            this.textLength = text.length();
            this.characters = new String[this.textLength];
            for (int i = 0; i < this.textLength; i++) {
                // Splits by UTF-16 char, so a surrogate pair ends up in two entries.
                this.characters[i] = text.substring(i, i + 1);
            }
            // Values run from 0 to textLength - 1, one per character. For example, "Hi" with a
            // duration of 50 animates 0..1 over 2 × 50 = 100 ms.
            mAnimator = ValueAnimator.ofInt(0, this.textLength - 1);
            mAnimator.setDuration(this.textLength * charDuration);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new TypingAnimationUpdateListener(this));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
