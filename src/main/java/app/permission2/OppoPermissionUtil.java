package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import ads.ActionRunnable;
import ui.clicks.GetQuestionInfoTask;
import app.concurrent.ThLogger;
import app.dispatch.DispatchRunnable;
import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;
import app.hook.PermissionRequest;
import device.rom.OppoRomInfo;
import tasks.TaskRunnable;

import com.welvelix.common.util.AppUtils;

import java.util.HashSet;

/**
 * Permission policy for OPPO ColorOS. supported records whether the ROM version is newer than
 * 3.0.0.
 */
public final class OppoPermissionUtil extends PermissionUtil {
    public static final ThLogger LOG;
    public final boolean supported;

    static {
        LOG = new ThLogger("OppoPermissionUtil");
    }

    public OppoPermissionUtil() {
        ThLogger logger = OppoRomInfo.logger;
        boolean isSupported = false;
        // Compares the dotted ROM version against 3.0.0
        try {
            // For example "V3.1.0" becomes ["3","1","0"]. A missing property throws, which leaves
            // supported false.
            String[] parts = AppUtils.getSystemProperty("ro.build.version.opporom").toLowerCase().replace("v", "").split("\\.");
            int length = parts.length;
            int index = 0;
            while(true) {
                if(index < length) {
                    Integer part = Integer.valueOf(parts[index]);
                    if(index != 0) {
                        // Only the minor part decides here when the major part is 3. A minor of 0
                        // moves on to the patch check.
                        if(index != 1 || part.intValue() == 0) {
                            ++index;
                            continue;
                        }
                        if(part.compareTo(Integer.valueOf(0)) <= 0) {
                            break;
                        }
                    }
                    else {
                        if(part.intValue() == 3) {
                            ++index;
                            continue;
                        }
                        // A major below 3 is unsupported. A major above 3 falls through to
                        // supported.
                        if(part.compareTo(Integer.valueOf(3)) <= 0) {
                            break;
                        }
                    }
                }
                else if(length > 2 && Integer.valueOf(parts[2]).compareTo(Integer.valueOf(0)) <= 0) {
                    break;
                }
                isSupported = true;
                break;
            }
        }
        catch(Exception e) {
            OppoRomInfo.logger.logError(null, e);
        }
        this.supported = isSupported;
    }

    @Override  // permissionguide.PermissionUtil
    public HashSet getGrantedPermissions() {
        HashSet set = new HashSet();
        set.add(1);
        set.add(2);
        set.add(4);
        set.add(7);
        ThLogger logger = PermissionHelper.logger;
        set.add(8);
        set.add(5);
        set.add(9);
        if(PermissionHelper.isAndroid11OrLater()) {
            set.add(15);
        }
        return set;
    }

    @Override  // permissionguide.PermissionUtil
    public int getPermissionStatus(int permissionId, Context context) {
        if(permissionId == 8) {
            return PermissionHelper.hasUsageStatsAccess(context);
        }
        if(permissionId == 9) {
            return PermissionHelper.isAccessibilityEnabled(context);
        }
        if(permissionId == 1) {
            ThLogger logger = PermissionHelper.logger;
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if(permissionId == 2) {
            return -1;
        }
        if(permissionId == 4) {
            return -1;
        }
        if(permissionId == 5) {
            return PermissionHelper.isNotificationListenerEnabled(context);
        }
        if(permissionId == 7) {
            return -1;
        }
        return permissionId == 15 ? PermissionHelper.hasAllFilesAccess() : 1;
    }

    @Override  // permissionguide.PermissionUtil
    public void requestPermission(Activity activity, PermissionRequest permission) {
        switch(permission.type) {
            case 1: {
                new ActionRunnable(18, this, activity).run();
                return;
            }
            case 2: {
                new TaskRunnable(20, this, activity).run();
                return;
            }
            case 4: {
                new GetQuestionInfoTask(16, this, activity).run();
                return;
            }
            case 7: {
                new DispatchRunnable(23, this, activity).run();
                return;
            }
            default: {
                super.requestPermission(activity, permission);
            }
        }
    }
}
