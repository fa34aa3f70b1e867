package com.welvelix.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.FileProvider;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.File;
import java.util.Locale;

import app.concurrent.ThLogger;

public final class AppUtils {

    public static final ThLogger logger = new ThLogger("AppUtils");
    public static final ThLogger LOG = logger;
    public static final ThLogger LOGGER = logger;

    public static class VersionInfo {
        public int versionCode;
        public String versionName;
    }

    public static final class AppVersionInfo extends VersionInfo {
    }

    public static final class AppInfo extends VersionInfo {
    }

    /** A system property read through android.os.SystemProperties; "" when unset or unreadable. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object value = c.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            logger.logError(null, e);
            return "";
        }
    }

    public static boolean isRtl(Context context) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isVpn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isUsingVpn(Context context) {
        return isVpn(context);
    }

    /** The interface name of the active network (e.g. wlan0, tun0), or null. */
    public static String getActiveNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        return properties == null ? null : properties.getInterfaceName();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            logger.logError(null, e);
            return null;
        }
    }

    private static <T extends VersionInfo> T fillVersion(T info, PackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        info.versionCode = (int) packageInfo.getLongVersionCode();
        info.versionName = packageInfo.versionName;
        return info;
    }

    public static VersionInfo getVersionInfo(Context context, String packageName) {
        return fillVersion(new VersionInfo(), getPackageInfo(context, packageName));
    }

    public static AppVersionInfo getAppVersionInfo(Context context, String packageName) {
        return fillVersion(new AppVersionInfo(), getPackageInfo(context, packageName));
    }

    public static AppInfo getAppInfo(Context context, String packageName) {
        return fillVersion(new AppInfo(), getPackageInfo(context, packageName));
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /** Whether this process is in the foreground; visible counts too when includeVisible is set. */
    public static boolean isAppInForeground(boolean includeVisible) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || (includeVisible && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The installer's package name, or "" for side-loaded installs. */
    public static String getChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /** Upper-case country code: the SIM's, else the network's, else the locale's. */
    public static String getRegionCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String sim = tm.getSimCountryIso();
            if (!TextUtils.isEmpty(sim)) {
                return sim.toUpperCase(Locale.US);
            }
            String network = tm.getNetworkCountryIso();
            if (!TextUtils.isEmpty(network)) {
                return network.toUpperCase(Locale.US);
            }
        }
        return getCountry(context);
    }

    public static String getRegion(Context context) {
        return getRegionCode(context);
    }

    public static String getDeviceRegion(Context context) {
        return getRegionCode(context);
    }

    public static String getCountry(Context context) {
        return LocaleHelper.getCurrentLocale().getCountry().toUpperCase(Locale.US);
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** A content Uri through the app's FileProvider, or a plain file Uri. */
    public static Uri getUriForFile(Context context, File file, boolean useFileProvider) {
        if (useFileProvider) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".messageProvider", file);
        }
        return Uri.fromFile(file);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    public static void applyStatusBarColor(Window window, int color) {
        setStatusBarColor(window, color);
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    public static void setSystemBarColor(Window window, int color) {
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    public static void setWindowColor(Window window, int color) {
        setSystemBarColor(window, color);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(light);
    }

    public static void setLightSystemBars(Window window, boolean light) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }

    /** Lets the content draw under the system bars, or not. */
    public static void setFullscreenLayout(Window window, boolean fitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
