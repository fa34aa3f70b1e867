/*
 * Draws a switch from a background image and a sliding holder image, tinting both with on or off
 * colors read from style attributes. A click flips the state through turnOn or turnOff with a 150
 * ms slide; the non-animated form jumps straight to the end state. On the animated path, checked
 * changes only when the slide ends, and animating stops a second animated move from starting while
 * one runs. Each completed change is reported to the listener, which must be a
 * ThinkToggleListenerAdapter because it is cast to that type.
 */
package com.welvelix.common.ui.thinklist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welvelix.common.util.AppUtils;

import styleable.ThinkStyleable;
import xyz.fenvaria.messenger.R;

public class ThinkToggleButton extends FrameLayout {
    public int holdOnColor;
    public int holdOffColor;
    public int bgOnColor;
    public int bgOffColor;
    /**
     * Starts false, matching the off colors and position set at the end of the constructor.
     */
    public boolean checked = false;
    public boolean animating = false;
    public ImageView holderView;
    public ImageView bgView;
    public ToggleStateListener listener;


    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.th_toggle_button, this);

        bgView = findViewById(R.id.v_bg);
        holderView = findViewById(R.id.v_holder);

        // Each color falls back to its color resource when the attribute is absent; recycle in
        // finally returns the array even if a lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThinkStyleable.ThinkToggleButton, 0, 0);

        try {
            holdOnColor = typedArray.getColor(3,
                    ContextCompat.getColor(getContext(), R.color.th_toggle_button_hold_on));
            holdOffColor = typedArray.getColor(2,
                    ContextCompat.getColor(getContext(), R.color.th_toggle_button_hold_off));
            bgOnColor = typedArray.getColor(1, ContextCompat.getColor(getContext(),
                    R.color.th_toggle_button_bg_on));
            bgOffColor = typedArray.getColor(0, ContextCompat.getColor(getContext(),
                    R.color.th_toggle_button_bg_off));
        } finally {
            typedArray.recycle();
        }

        // The click only chooses the direction; turnOn and turnOff make the change and ignore it
        // while an animated move is running.
        setOnClickListener(v -> {
            if (checked) {
                turnOff(true);
            } else {
                turnOn(true);
            }
        });

        holderView.setColorFilter(holdOffColor, PorterDuff.Mode.SRC_IN);
        bgView.setColorFilter(bgOffColor, PorterDuff.Mode.SRC_IN);
        holderView.setX(getHolderPosition());
    }

    /**
     * Off position of the holder: b_2.X of 2 in left-to-right layouts and of 18 in right-to-left;
     * the on position used by turnOn is the mirrored pair.
     */
    public final float getHolderPosition() {
        if (AppUtils.isRtl(getContext())) {
            return io.fotoapparat.routine.photo.b_2.X(18.0F);
        } else {
            return io.fotoapparat.routine.photo.b_2.X(2.0F);
        }
    }

    public final void turnOn(boolean animated) {
        // Already on: returns without tinting, moving or notifying, so repeated calls change
        // nothing.
        if (checked) {
            return;
        }
        if (animated) {
            if (animating) {
                return;
            }
            // Tint switches at once while the holder slides; checked stays false until
            // onAnimationEnd, so getToggleButtonStatus reads the old state during the slide.
            holderView.setColorFilter(holdOnColor, PorterDuff.Mode.SRC_IN);
            bgView.setColorFilter(bgOnColor, PorterDuff.Mode.SRC_IN);
            holderView.animate()
                    .x(AppUtils.isRtl(getContext()) ? io.fotoapparat.routine.photo.b_2.X(2.0F)
                            : io.fotoapparat.routine.photo.b_2.X(18.0F))
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            checked = true;
                            animating = false;
                            if (listener != null) {
                                ((ThinkToggleListenerAdapter) listener).onToggleChanged(ThinkToggleButton.this, true);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                        }
                    })
                    .start();
        } else {
            holderView.setColorFilter(holdOnColor, PorterDuff.Mode.SRC_IN);
            bgView.setColorFilter(bgOnColor, PorterDuff.Mode.SRC_IN);
            // Stops any running slide before the jump so it cannot keep moving the holder away
            // from the new position, and clears animating so later animated calls are not blocked.
            holderView.animate()
                    .cancel();
            animating = false;
            holderView.setX(AppUtils.isRtl(getContext()) ? io.fotoapparat.routine.photo.b_2.X(2.0F)
                    : io.fotoapparat.routine.photo.b_2.X(18.0F));
            checked = true;
            if (listener != null) {
                ((ThinkToggleListenerAdapter) listener).onToggleChanged(ThinkToggleButton.this, true);
            }
        }
    }

    public final void turnOff(boolean animated) {
        // Already off: returns with no tint, move or notification.
        if (!checked) {
            return;
        }
        if (animated) {
            if (animating) {
                return;
            }
            holderView.setColorFilter(holdOffColor, PorterDuff.Mode.SRC_IN);
            bgView.setColorFilter(bgOffColor, PorterDuff.Mode.SRC_IN);
            // Slides back to getHolderPosition, the same spot the constructor uses for the off
            // state.
            holderView.animate()
                    .x(getHolderPosition())
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            checked = false;
                            animating = false;
                            if (listener != null) {
                                ((ThinkToggleListenerAdapter) listener).onToggleChanged(ThinkToggleButton.this, false);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                        }
                    })
                    .start();
        } else {
            holderView.setColorFilter(holdOffColor, PorterDuff.Mode.SRC_IN);
            bgView.setColorFilter(bgOffColor, PorterDuff.Mode.SRC_IN);
            holderView.animate()
                    .cancel();
            animating = false;
            holderView.setX(getHolderPosition());
            // Set after the jump; the listener then gets false just as at the end of the animated
            // path.
            checked = false;
            if (listener != null) {
                ((ThinkToggleListenerAdapter) listener).onToggleChanged(ThinkToggleButton.this, false);
            }
        }
    }

    //Sets a listener to receive notifications of when the ToggleButton changed.
    public void setThinkToggleButtonListener(ToggleStateListener listener) {
        // Replaces any earlier listener; null stops the notifications, since each path checks for
        // null first.
        this.listener = listener;
    }

    public interface ToggleStateListener {
    }


}
