package com.welvelix.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's forced locale, if any (set by BaseApplication), and its application to contexts.
 */
public final class LocaleHelper {

    /** The system locale as it was before the first override. */
    public static Locale defaultLocale;
    /** The forced locale; null keeps the system locale. */
    public static Locale locale;

    public static Locale getCurrentLocale() {
        return locale != null ? locale : Locale.getDefault();
    }

    public static Locale getLocale() {
        return getCurrentLocale();
    }

    public static Context wrapContext(Context context) {
        if (locale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context) {
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyToActivity(Activity activity) {
        applyLocale(activity);
    }
}
