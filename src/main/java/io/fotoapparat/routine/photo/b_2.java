/*
 * Static helpers with no shared state except a main-looper Handler and two static fields.
 * DpConverter's view lookups and network check go through this class.
 */
package io.fotoapparat.routine.photo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import com.google.android.gms.ads.AdError;

import app.concurrent.AppContextHolder;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared helpers: view lookup for the generated bindings, dp conversion, clamping, dates and
 * main-thread posting.
 */
public final class b_2 {

    /** The "main" preferences of the social hub (launch times, reminders, chat mask use). */
    public static final app.concurrent.PrefStore k = new app.concurrent.PrefStore("main");

    /** Set once the crash shield feature is on. */
    public static boolean a_5;

    /**
     * Given the main looper explicitly, so it can be created from any thread, and posted tasks
     * always run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private b_2() {
    }

    /** Finds the view with the given id among the children of root (root itself excluded). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T Z(int id, View root) {
        // Only a ViewGroup has children to search; a null or plain View root returns null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            // A child's findViewById also tests the child itself, so the first child in order
            // whose subtree holds the id wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** dp to px, rounded. */
    public static int X(float dp) {
        // Uses the system density, not an activity's. For example, 16 dp at density 2.75 gives 44
        // px, and 1.5 dp at density 1.0 rounds to 2.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int L(int value, int min, int max) {
        // For example, L(15, 0, 10) gives 10 and L(-3, 0, 10) gives 0. If min exceeds max, min
        // wins.
        return Math.max(min, Math.min(max, value));
    }

    public static float N(float value) {
        // For example, 1.4 gives 1 and -0.2 gives 0.
        return Math.max(0f, Math.min(1f, value));
    }

    /** Whether the time falls on today, by the clock that System.currentTimeMillis() callers stored it with. */
    public static boolean s0(long timeMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        // Both calendars use the default time zone, so the date is the device's local day; 23:59
        // yesterday does not match.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the folder manager is on (its switch in FolderManagerFragment; on by default). */
    public static boolean l0() {
        // Read on every call, not cached, so a flipped switch takes effect at the next check.
        return AppContextHolder.application.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getBoolean("is_shown_folder_manager", true);
    }

    /** The key names are sorted by. */
    public static String f0(String name) {
        // For example, "  Apps " and "apps" get the same key; null stays null.
        return name == null ? null : name.trim().toLowerCase(Locale.getDefault());
    }

    /** Whether the network is good enough to load a banner (DpConverter.isGoodNetwork). */
    public static boolean d0() {
        return DpConverter.isGoodNetwork();
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void A0(Runnable task) {
        mainHandler.post(task);
    }

    /** Adds an enabled back callback that hands itself to onBackPressed. */
    public static OnBackPressedCallback i(OnBackPressedDispatcher dispatcher,
                                          Function1<OnBackPressedCallback, Unit> onBackPressed) {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Passing the callback itself lets the handler disable or remove it, so the next
                // back press can go through.
                onBackPressed.invoke(this);
            }
        };
        // Added without a lifecycle owner, so it stays until removed. Later callbacks take
        // precedence over earlier ones.
        dispatcher.addCallback(callback);
        return callback;
    }

    /** An ad error raised by the in-app mediation adapter (its callers are the GAM custom event). */
    public static AdError U(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.thgoogleadmanager");
    }
}
