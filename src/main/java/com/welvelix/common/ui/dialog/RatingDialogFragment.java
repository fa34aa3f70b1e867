/*
 * Abstract star-rating dialog. onCreateDialog inflates the rating layout, wires the bar, the
 * primary button and the cancel button, and wraps the view in a Builder-made AlertDialog with no
 * title. Each onStart plays a 1-to-5 animation whose running state lives in animationRunning, and
 * onDestroy cancels it. Subclasses supply the app name for the title and receive the chosen star
 * count through onRatingSelected. Screen width decides whether the expression image shows, and
 * this is rechecked on each configuration change.
 */
package com.welvelix.common.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import compat.ColorCompat;
import app.concurrent.SharedInstance;
import app.ui.AnimationUpdateListener;
import app.ui.StarRatingChangeListener;
import listeners.ButtonClickListener;
import com.welvelix.common.util.AppUtils;

import xyz.fenvaria.messenger.shared.R;

public abstract class RatingDialogFragment extends ThinkDialogFragment {
    public ImageView cancelButton;
    public ImageView expressionImage;
    public RatingBar ratingBar;
    /**
     * True from the start of the animation until 1000 ms after it ends; only the listener in
     * startRatingAnimation sets it.
     */
    public boolean animationRunning = false;
    public ValueAnimator ratingAnimator;
    public static final int UNSET_VALUE = 0;

    // Cancelling the dialog intentionally does nothing
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View v;
        try {
            v = View.inflate(getContext(), xyz.fenvaria.messenger.R.layout.th_dialog_rate_stars, null);
        } catch (Exception ex) {
            Log.e("BaseRateStars", ex.getMessage(), ex);
            SharedInstance.getInstance();
            // A failed inflate must still return a Dialog; this one is empty and dismisses itself
            // on the next main-loop pass.
            return emptyDialogAndDismiss();
        }

        expressionImage = v.findViewById(xyz.fenvaria.messenger.R.id.iv_expression);

        TextView primaryButton = v.findViewById(xyz.fenvaria.messenger.R.id.btn_primary);
        TextView titleView = v.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
        TextView contentView = v.findViewById(text.messenger.sms.messaging.mms.R.id.tv_content);

        ratingBar = v.findViewById(xyz.fenvaria.messenger.R.id.ratingBar);

        titleView.setText(getString(xyz.fenvaria.messenger.R.string.th_dialog_title_rate_stars, getAppName()));

        ratingBar.setOnRatingBarChangeListener(new StarRatingChangeListener(this, contentView));

        // Math.round turns a half-star rating into whole stars, rounding halves up: 3.5 gives 4
        // and 0.4 gives 0.
        primaryButton.setOnClickListener(view -> onRatingSelected(Math.round(ratingBar.getRating())));

        primaryButton.setTextColor(getContext().getResources().getColor(R.color.white));

        cancelButton = v.findViewById(xyz.fenvaria.messenger.R.id.btn_cancel);
        cancelButton.setOnClickListener(new ButtonClickListener(this, 6));

        // Must run after both expressionImage and cancelButton are assigned above, since it
        // dereferences both.
        updateExpressionImage();

        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
        builder.titleVisibility = View.GONE;
        builder.contentView = v;
        return builder.create();
    }

    public abstract void onRatingSelected(int stars);

    public final void startRatingAnimation(int repeatCount) {
        // Values run from 1 to 5 over 1000 ms at a linear rate; with repeatCount 1 the pass plays
        // twice, about 2000 ms in all.
        ratingAnimator = ValueAnimator.ofInt(1, 5);
        ratingAnimator.setDuration(1000);
        ratingAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));
        ratingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                animationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Posts to the calling thread's Looper, so the flag clears 1000 ms after the end;
                // cancel() also reaches this callback.
                new Handler().postDelayed(() -> animationRunning = false, 1000);
            }
        });
        ratingAnimator.setInterpolator(new LinearInterpolator());
        ratingAnimator.setRepeatCount(repeatCount);
        ratingAnimator.start();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Relies on onCreateDialog having already assigned expressionImage and cancelButton.
        updateExpressionImage();
    }

    public final void updateExpressionImage() {
        boolean shouldDisplayImage = false;
        FragmentActivity activity = getActivity();
        // Example: a phone 411 dp wide hides the image and tints cancel gray; at 480 dp or wider
        // the image shows and the cancel icon turns white.
        if (activity != null && AppUtils.getScreenWidthDp(activity) >= 480.0f) {
            shouldDisplayImage = true;
        }

        if (shouldDisplayImage) {
            expressionImage.setVisibility(View.VISIBLE);
            cancelButton.setColorFilter(ColorCompat.getColor(requireContext(), R.color.white));
        } else {
            expressionImage.setVisibility(View.GONE);
            cancelButton.setColorFilter(ColorCompat.getColor(requireContext(), xyz.fenvaria.messenger.R.color.gray));
        }
    }

    @Override
    public final void onDestroy() {
        if (ratingAnimator != null) {
            ratingAnimator.cancel();
        }
        super.onDestroy();
    }

    public abstract String getAppName();

    @Override
    public void onStart() {
        super.onStart();
        // Every start builds a new animator into ratingAnimator, and onDestroy cancels only the
        // latest one.
        startRatingAnimation(1);
    }
}
