/*
 * Shows a non-cancelable guide dialog whose custom title holds an animated screen view.
 * onCreateDialog loads two animations into fields and installs a binder. Through bindTitle, that
 * binder stores the lock icon and screen view in fields and attaches listeners to both animations.
 * onStart posts animationRunnable to start the slide-down on the screen view after 2000 ms, and
 * onStop clears the animation and removes that post. The fields therefore fill in order
 * (animations in onCreateDialog, views in bindTitle) and are used from onStart on; dismissal
 * finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment.ImageTitleSize;

import androidx.core.content.ContextCompat;

import com.welvelix.message.common.PermissionHelper;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;

import xyz.fenvaria.messenger.R;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {

    @Override
    public final void showGuideDialog() {
        MiuiOldAndHuaweiNewAntiKilledDialogFragment dialogFragment =
                new MiuiOldAndHuaweiNewAntiKilledDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiOldAndHuaweiNewAntiKilledDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_MODE = 0;
        /**
         * Loaded fresh in each onCreateDialog. bindTitle sets its listener, so the animation must
         * exist before the title is bound.
         */
        public Animation slideDownAnimation;
        /**
         * Loaded alongside slideDownAnimation and given an AnimationRevealListener in bindTitle.
         */
        public Animation slideUpAnimation;
        /**
         * Set by bindTitle. onStart and onStop dereference it, so the title must be bound before
         * onStart.
         */
        public View animatedView;
        /**
         * The lock icon from the title layout, kept beyond bindTitle.
         */
        public ImageView imageView;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionManager.getInstance().getAppNameProvider();

            // The first string takes no arguments and the second takes the app name. The "<br>"
            // splits them onto two lines after Html.fromHtml.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_1)
                    + "<br>"
                    + getString(R.string.dialog_msg_miui_how_to_anti_killed_2,
                    appNameProvider.getAppName());

            // The animations are loaded before the builder is set up, so bindTitle, called from
            // the binder, finds them non-null.
            slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_down);
            slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_up);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // Passes this fragment to the static bindTitle so it can fill the fields. The provider
            // cast requires a PermissionHelper.PermissionSlide.
            ThinkDialogFragment.Builder.ViewBinder callback = view -> bindTitle(this, view, (PermissionHelper.PermissionSlide) appNameProvider);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_miui;
            builder.titleViewBinder = callback;
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        /**
         * Colours the title panel and shows the app's illustration and icon; keeps the lock icon
         * and the screen view so the slide animations can move them.
         */
        static void bindTitle(MiuiOldAndHuaweiNewAntiKilledDialogFragment fragment, View view, PermissionHelper.PermissionSlide slide) {
            ((ImageView) view.findViewById(R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
            fragment.imageView = view.findViewById(R.id.iv_lock_icon);
            ((ImageView) view.findViewById(text.messenger.sms.messaging.mms.R.id.iv_app_icon)).setImageDrawable(ContextCompat.getDrawable(slide.appContext, R.mipmap.ic_launcher));
            ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(slide.getIllustration());
            fragment.animatedView = view.findViewById(R.id.v_app_screen);
            // setAnimationListener replaces any earlier listener, so binding the title again just
            // reassigns it. Both listeners receive the fragment itself.
            fragment.slideDownAnimation.setAnimationListener(new AnimationChainListener(fragment));
            fragment.slideUpAnimation.setAnimationListener(new AnimationRevealListener(fragment));
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * Held in a field so that onStop removes the same instance that onStart posted.
         */
        public final Runnable animationRunnable = new Runnable() {
            @Override
            public final void run() {
                animatedView.startAnimation(slideDownAnimation);
            }
        };

        @Override
        public final void onStart() {
            super.onStart();
            // Each start reposts the runnable, so returning to the dialog restarts the 2000 ms
            // wait before the slide-down.
            animatedView.postDelayed(animationRunnable, 2000);
        }

        @Override
        public final void onStop() {
            // The animation and the pending start are cleared before super.onStop, so no
            // slide-down begins after the dialog stops.
            animatedView.clearAnimation();
            animatedView.removeCallbacks(animationRunnable);
            super.onStop();
        }

    }
}
