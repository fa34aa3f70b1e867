/*
 * Adapts the permission guide to a vendor ROM whose major version it reads once, at construction,
 * from the ro.build.version.emui system property. getGrantedPermissions lists the offered type
 * ids, getPermissionStatus checks those it can and reports -1 for four it cannot, and
 * requestPermission opens a settings screen for a type and then shows a guide dialog over it. The
 * parsed version in emuiVersion picks both the screen openProtectSettings opens and the guide id
 * shown for type 3; types without their own case go to the PermissionUtil implementation.
 */
package app.permission2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.concurrent.ThLogger;
import permissionguide.PermissionHelper;
import permissionguide.PermissionJumpRunnable;
import permissionguide.PermissionUtil;
import app.hook.PermissionRequest;
import device.rom.EmuiRomInfo;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.util.AppUtils;

import xyz.fenvaria.messenger.R;

import java.util.HashSet;

public final class HuaweiPermissionUtil extends PermissionUtil {
    public static final ThLogger LOG;
    /**
     * Major version parsed from the system property, or -1 when the property is absent or cannot
     * be parsed; it does not change after construction.
     */
    public final float emuiVersion;

    static {
        LOG = new ThLogger("HuaweiPermissionUtil");
    }

    public HuaweiPermissionUtil() {
        EmuiRomInfo emuiRomInfo = EmuiRomInfo.instance;
        String versionName = AppUtils.getSystemProperty("ro.build.version.emui");
        // -1 stays the result unless every step below succeeds, so a missing property, no '_' or a
        // non-numeric major part all leave it at -1.
        float version = -1.0f;
        if(versionName != null) {
            // Takes the major version that follows the '_' in the EMUI version name
            try {
                int underscoreIndex = versionName.indexOf('_');
                // The '_' must be followed by at least one character. Example: for 'X_9.1.0' the
                // index is 1, the suffix is '9.1.0' and the version becomes 9.0.
                if(underscoreIndex >= 0 && underscoreIndex <= versionName.length() - 2) {
                    String suffix = versionName.substring(underscoreIndex + 1);
                    int dotIndex = suffix.indexOf('.');
                    // A suffix that starts with '.' has no major part and is skipped; a suffix
                    // with no '.' is parsed whole, so 'X_10' yields 10.0.
                    if(dotIndex != 0) {
                        if(dotIndex > 0) {
                            suffix = suffix.substring(0, dotIndex);
                        }
                        String majorVersion = suffix;
                        version = Float.valueOf(majorVersion).floatValue();
                    }
                }
            }
            catch(Exception e) {
                // Parse failures, such as a letter in the major part, are logged and leave the
                // version at -1.
                HuaweiPermissionUtil.LOG.logError(null, e);
            }
        }
        this.emuiVersion = version;
    }

    @Override  // permissionguide.PermissionUtil
    public HashSet getGrantedPermissions() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(4);
        // Below API 26 types 2 and 3 are offered; from API 26 on type 12 takes their place.
        if(Build.VERSION.SDK_INT < 26) {
            set.add(2);
            set.add(3);
        }
        else {
            set.add(12);
        }
        ThLogger logger = PermissionHelper.logger;
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        if(PermissionHelper.isAndroid11OrLater()) {
            set.add(15);
        }
        return set;
    }

    @Override  // permissionguide.PermissionUtil
    public int getPermissionStatus(int permissionId, Context context) {
        // Types 4, 2, 3 and 12 are never queried and always report -1.
        if(permissionId == 4) {
            return -1;
        }
        if(permissionId == 2) {
            return -1;
        }
        if(permissionId == 3) {
            return -1;
        }
        if(permissionId == 12) {
            return -1;
        }
        if(permissionId == 8) {
            return PermissionHelper.hasUsageStatsAccess(context);
        }
        if(permissionId == 9) {
            return PermissionHelper.isAccessibilityEnabled(context);
        }
        if(permissionId == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if(permissionId == 15) {
            return PermissionHelper.hasAllFilesAccess();
        }
        // Type 5 checks the notification listener; any other unmatched id reports 1.
        return permissionId == 5 ? PermissionHelper.isNotificationListenerEnabled(context) : 1;
    }

    @Override  // permissionguide.PermissionUtil
    public void requestPermission(Activity activity, PermissionRequest permission) {
        switch(permission.type) {
            case 1: {
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                // The PermissionJumpRunnable is posted on the main looper 500 ms after the overlay
                // settings screen is started.
                new Handler(Looper.getMainLooper()).postDelayed(new PermissionJumpRunnable(activity, 1), 500);
                return;
            }
            case 3: {
                this.openProtectSettings(activity);
                float version = this.emuiVersion;
                // The guide id follows the parsed version: 9.0 gives 21, 5.0 or 7.5 give 17, and
                // an unparsed -1 gives 16. On 8.0 and above, openProtectSettings has also posted
                // guide 20 to appear 500 ms later if the boot manager started.
                int guideId = version < 5.0f ? 16 : (version >= 8.0f ? 21 : 17);
                CommonGuideDialogActivity.showGuideById(guideId, activity);
                return;
            }
            case 4: {
                // SDK above O, meaning API 27 and later, uses the shared newer anti-killed guide;
                // API 26 and below use the older one.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    activity.startActivity(new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class));
                }
                return;
            }
            case 8: {
                // A failure to open the usage access settings is only logged; the animated guide
                // below is launched either way.
                try {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    HuaweiPermissionUtil.LOG.logError("Exception", e);
                }
                String appName = activity.getString(text.messenger.sms.messaging.mms.R.string.app_name);
                CommonAnimGuideEnableDialogActivity.launch(activity, true,
                        activity.getString(R.string.dialog_msg_find_and_enable, appName), appName);
                return;
            }
            case 13: {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
                // The guide follows the notification settings screen; if starting that screen
                // throws, the guide is never shown.
                CommonGuideDialogActivity.showGuideById(36, activity);
                return;
            }
            // The first commit lacks the bodies of the EMUI requests for types 2, 5 and 12; they
            // take the base class's path.
            default: {
                super.requestPermission(activity, permission);
            }
        }
    }

    public void openProtectSettings(Activity activity) {
        // Versions 8.0 and above use the boot manager action; lower versions, -1 included, open
        // the protect activity by explicit component.
        if(this.emuiVersion >= 8.0f) {
            this.openBootManager(activity);
            return;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        try {
            activity.startActivity(intent);
        }
        catch(Exception e) {
            // A missing protect activity is logged and nothing else is shown from here.
            HuaweiPermissionUtil.LOG.logError(null, e);
        }
    }

    public void openBootManager(Activity activity) {
        try {
            activity.startActivity(new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER"));
            // The follow-up action runs 500 ms after launch, so it starts once the settings screen
            // is shown.
            // (The first commit lacks this follow-up's body; it shows the EMUI guide to allowing
            // background running and auto start, the twin of guide 21 that nothing else shows.)
            new Handler(Looper.getMainLooper()).postDelayed(() -> CommonGuideDialogActivity.showGuideById(20, activity), 500L);
        }
        catch(ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here; in that case no delayed guide is
            // posted.
            HuaweiPermissionUtil.LOG.logError("huawei.intent.action.HSM_BOOTAPP_MANAGER", e);
        }
    }
}
