/*
 * Static helpers around permission requests created by PermissionManager: checking and opening the
 * request created with code 1, plus a delayed analytics check. requestAccessibility opens that
 * request, then posts a PermissionGrantTask to the shared handler to run one minute later. That
 * task checks through AccessibilityChecker, which uses a separate request created with code 9.
 * Each request object is created on first use and cached in a static field, so later calls reuse
 * it. PermissionSlide supplies an illustration, a background color and the app name for the
 * permission guide.
 */
package com.welvelix.message.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.concurrent.AppContextHolder;
import app.hook.PermissionRequest;
import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;
import drawables.DrawableLoader;

public final class PermissionHelper {

    public static PermissionRequest permissionRequest;

    public static PermissionRequest accessibilityChecker;

    public static boolean isAccessibilityEnabled(Context context) {
        if (accessibilityChecker == null) {
            accessibilityChecker = PermissionManager.getPermissionUtil().createPermissionRequest(1);
        }
        int checkResult = accessibilityChecker.getGrantStatus(context);
        // A status of 1 counts as granted outright, -1 falls back to checkGranted, and any other
        // status counts as not granted.
        return checkResult == 1 || (checkResult == -1 && accessibilityChecker.checkGranted(context));
    }

    public static void requestAccessibility(Activity activity) {
        if (accessibilityChecker == null) {
            accessibilityChecker = PermissionManager.getPermissionUtil().createPermissionRequest(1);
        }
        accessibilityChecker.request(activity);

        // 1000 * 60 ms is 60,000 ms, so the grant result is reported one minute after the request
        // is shown.
        AppContextHolder.handler.postDelayed(new PermissionGrantTask(new AccessibilityChecker(), "Accessibility"), 1000 * 60);
    }

    public static PermissionRequest secondaryChecker;

    public static final class AccessibilityChecker implements PermissionChecker {
        @Override
        public final boolean isGranted() {
            Context context = AppContextHolder.application;
            if (secondaryChecker == null) {
                secondaryChecker = PermissionManager.getPermissionUtil().createPermissionRequest(9);
            }
            int permissionStatus = secondaryChecker.getGrantStatus(context);
            // Uses the same status rule as isAccessibilityEnabled: 1 is granted, -1 defers to
            // checkGranted, anything else is not granted.
            return permissionStatus == 1 || (permissionStatus == -1 && secondaryChecker.checkGranted(context));
        }
    }

    public interface PermissionChecker {
        boolean isGranted();
    }

    public static final class PermissionSlide implements AppNameProvider {

        public final Context appContext;

        public PermissionSlide(Context context) {
            // Keeping only the application context means a slide built from an Activity does not
            // hold that Activity.
            appContext = context.getApplicationContext();
        }

        public final Drawable getIllustration() {
            return DrawableLoader.getDrawable(appContext, xyz.fenvaria.messenger.R.drawable.img_vector_fc_main_screen);
        }

        public final int getBackgroundColor() {
            return ContextCompat.getColor(appContext, xyz.fenvaria.messenger.R.color.permission_slides_background);
        }

        @Override
        public final String getAppName() {
            return appContext.getString(xyz.fenvaria.messenger.R.string.app_name);
        }

    }

    public static final int[] priorityOrder = new int[]{4, 3, 2, 1};

}
