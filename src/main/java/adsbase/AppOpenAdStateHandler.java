/*
 * An abstract adapter over the controller's listener interface; subclasses supply
 * onActivityStarted2, which receives the started activity.
 */
package adsbase;

import android.app.Activity;

import com.velvotra.core.BackToFrontAppOpenAdController;

/**
 * Told by BackToFrontAppOpenAdController when it skips the back-to-front ad, with the started
 * activity, so the normal app open handling can run for it.
 */
public abstract class AppOpenAdStateHandler implements BackToFrontAppOpenAdController.AppOpenAdStateListener {
    public abstract void onActivityStarted2(Activity activity);
}
