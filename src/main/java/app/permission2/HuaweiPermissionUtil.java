package app.permission2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.emoji2.emojipicker.n_2;

import ads.ActionDispatcher;
import ads.ActionRunnable;
import ui.clicks.GetQuestionInfoTask;
import app.concurrent.ThLogger;
import app.dispatch.DispatchRunnable;
import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;
import app.hook.PermissionRequest;
import device.rom.EmuiRomInfo;
import tasks.TaskRunnable;

import com.applovin.impl.adview.p_2;
import com.applovin.impl.adview.t_2;
import com.welvelix.common.util.AppUtils;

import java.util.HashSet;

/**
 * Permission policy for EMUI devices, keyed by the major EMUI version read at construction.
 */
public final class HuaweiPermissionUtil extends PermissionUtil {
    public static final ThLogger LOG;
    public final float emuiVersion;

    static {
        LOG = new ThLogger("HuaweiPermissionUtil");
    }

    public HuaweiPermissionUtil() {
        EmuiRomInfo emuiRomInfo = EmuiRomInfo.instance;
        String versionName = AppUtils.getSystemProperty("ro.build.version.emui");
        // -1 means the version could not be read, which later sends the code down the pre-8 path.
        float version = -1.0f;
        if(versionName != null) {
            // Takes the major version that follows the '_' in the EMUI version name
            try {
                int underscoreIndex = versionName.indexOf('_');
                // There must be at least one character after '_'. For example "EmotionUI_9.1.0"
                // becomes "9.1.0", which becomes 9.0.
                if(underscoreIndex >= 0 && underscoreIndex <= versionName.length() - 2) {
                    String suffix = versionName.substring(underscoreIndex + 1);
                    int dotIndex = suffix.indexOf('.');
                    // A suffix starting with '.' leaves the version at -1.
                    if(dotIndex != 0) {
                        if(dotIndex > 0) {
                            suffix = suffix.substring(0, dotIndex);
                        }
                        String majorVersion = suffix;
                        // A non-numeric major version throws here, and the catch below logs it.
                        version = Float.valueOf(majorVersion).floatValue();
                    }
                }
            }
            catch(Exception e) {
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
        // Before API 26, ids 2 and 3 are offered. From 26 on, id 12 is offered instead.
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
        // Id 15 is offered only on Android 11 or later.
        if(PermissionHelper.isAndroid11OrLater()) {
            set.add(15);
        }
        return set;
    }

    @Override  // permissionguide.PermissionUtil
    public int getPermissionStatus(int permissionId, Context context) {
        // Ids 4, 2, 3 and 12 cannot be queried on this ROM.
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
        // Any id not handled above counts as granted.
        return permissionId == 5 ? PermissionHelper.isNotificationListenerEnabled(context) : 1;
    }

    @Override  // permissionguide.PermissionUtil
    public void requestPermission(Activity activity, PermissionRequest permission) {
        // Each listed id runs its own guide action. Other ids use the base class behaviour.
        switch(permission.type) {
            case 1: {
                new ActionRunnable(16, this, activity).run();
                return;
            }
            case 2: {
                new GetQuestionInfoTask(14, this, activity).run();
                return;
            }
            case 3: {
                new DispatchRunnable(21, this, activity).run();
                return;
            }
            case 4: {
                new TaskRunnable(18, this, activity).run();
                return;
            }
            case 5: {
                new com.applovin.adview.b_2(25, this, activity).run();
                return;
            }
            case 8: {
                new ActionDispatcher(19, this, activity).run();
                return;
            }
            case 12: {
                new p_2(22, this, activity).run();
                return;
            }
            case 13: {
                new n_2(25, this, activity).run();
                return;
            }
            default: {
                super.requestPermission(activity, permission);
            }
        }
    }

    /**
     * EMUI 8 and later use the boot-app manager. Older versions open the protect-apps screen.
     */
    public void openProtectSettings(Activity activity) {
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
            HuaweiPermissionUtil.LOG.logError(null, e);
        }
    }

    public void openBootManager(Activity activity) {
        try {
            activity.startActivity(new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER"));
            // The follow-up action runs 500 ms after launch, so it starts once the settings screen
            // is shown.
            new Handler(Looper.getMainLooper()).postDelayed(new t_2(16, this, activity), 500L);
        }
        catch(ActivityNotFoundException e) {
            HuaweiPermissionUtil.LOG.logError("huawei.intent.action.HSM_BOOTAPP_MANAGER", e);
        }
    }
}
