/*
 * Adapts the permission guide to a vendor ROM whose version is read once at construction from
 * ro.build.version.opporom; that version decides how auto start is requested. Types 2, 4 and 7
 * cannot be checked and report -1, and unmatched ids report 1. requestPermission opens a settings
 * or safe center screen and then a guide. Most guides here are started as the black-background
 * activity built by guideIntent with a SayWhat number; types without their own case go to the
 * PermissionUtil implementation.
 */
package app.permission2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.concurrent.ThLogger;
import permissionguide.PermissionHelper;
import permissionguide.PermissionUtil;
import app.hook.PermissionRequest;
import device.rom.OppoRomInfo;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity;
import com.welvelix.common.util.AppUtils;

import java.util.HashSet;

public final class OppoPermissionUtil extends PermissionUtil {
    public static final ThLogger LOG;
    /**
     * True only when the constructor's version check passed; it selects between the two auto start
     * paths for type 2.
     */
    public final boolean supported;

    static {
        LOG = new ThLogger("OppoPermissionUtil");
    }

    public OppoPermissionUtil() {
        ThLogger logger = OppoRomInfo.logger;
        boolean isSupported = false;
        // Compares the dotted ROM version against 3.0.0
        try {
            // A 'v' is stripped before splitting on dots, so 'V3.0.1' becomes the parts 3, 0 and
            // 1. A missing property or a non-numeric part throws, is logged below, and leaves
            // supported false.
            String[] parts = AppUtils.getSystemProperty("ro.build.version.opporom").toLowerCase().replace("v", "").split("\\.");
            int length = parts.length;
            int index = 0;
            while(true) {
                if(index < length) {
                    Integer part = Integer.valueOf(parts[index]);
                    if(index != 0) {
                        // At index 1 a minor part above 0 sets supported. A zero minor part, like
                        // every part after index 1, only advances the index.
                        if(index != 1 || part.intValue() == 0) {
                            ++index;
                            continue;
                        }
                        if(part.compareTo(Integer.valueOf(0)) <= 0) {
                            break;
                        }
                    }
                    else {
                        // A major part above 3 sets supported at once and one below 3 leaves it
                        // false; exactly 3 moves on to the minor part.
                        if(part.intValue() == 3) {
                            ++index;
                            continue;
                        }
                        if(part.compareTo(Integer.valueOf(3)) <= 0) {
                            break;
                        }
                    }
                }
                else if(length > 2 && Integer.valueOf(parts[2]).compareTo(Integer.valueOf(0)) <= 0) {
                    // At the end of the parts, a third part of 0 or less, as in '3.0.0', stops
                    // here unsupported, while '3.0.1' falls through to supported.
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
        // Types 2, 4 and 7 are never queried and report -1.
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
        // Type 15 asks hasAllFilesAccess; any other unmatched id reports 1.
        return permissionId == 15 ? PermissionHelper.hasAllFilesAccess() : 1;
    }

    /**
     * The black-background guide, addressed by class name inside this app's own package, in a new
     * task so it opens apart from the settings screen just started.
     */
    private static Intent guideIntent(Activity activity, int sayWhat) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SayWhat", sayWhat);
        return intent;
    }

    @Override  // permissionguide.PermissionUtil
    public void requestPermission(Activity activity, PermissionRequest permission) {
        switch(permission.type) {
            case 1: {
                // The overlay screen is opened without a package Uri, and the guide with SayWhat 3
                // is started right after it; a failed start throws to the caller.
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                activity.startActivity(guideIntent(activity, 3));
                return;
            }
            case 2: {
                // On supported versions, the safe center's permission screen and guide 49 are
                // started in separate try blocks, so the guide still starts when the screen fails.
                // Older versions use the startup manager action, and guide 3 appears only if that
                // screen started.
                if (this.supported) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setAction("com.oppo.safe.permission.PermissionTopActivity");
                        activity.startActivity(intent2);
                    } catch (Exception e) {
                        LOG.logError("OppoPermissionUtil open safe center failed", e);
                    }
                    try {
                        activity.startActivity(guideIntent(activity, 49));
                    } catch (Exception e) {
                        LOG.logError("OppoPermissionUtil perform AutoStartItem failed", e);
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.startup_manager");
                    try {
                        activity.startActivity(intent);
                        CommonGuideDialogActivity.showGuideById(3, activity);
                    } catch (Exception e) {
                        LOG.logError("OppoPermissionUtil perform AutoStartItem failed", e);
                    }
                }
                return;
            }
            case 4: {
                // Type 4 is the vendor's anti-killed guide, as on EMUI and MIUI.
                activity.startActivity(new Intent(activity, OppoAntiKilledGuideDialogActivity.class));
                return;
            }
            case 7: {
                boolean succeed = true;
                try {
                    // Below API 26 an explicit safe center activity is started; a failure there
                    // clears succeed and skips guide 50.
                    if (Build.VERSION.SDK_INT < 26) {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity");
                        activity.startActivity(intent);
                    } else {
                        try {
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.colors.phonemanager");
                            // A null launch intent or a missing activity starts nothing yet keeps
                            // succeed true, so guide 50 is still started.
                            if (launchIntent != null) {
                                launchIntent.setPackage("com.colors.phonemanager");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(launchIntent);
                            }
                        } catch (ActivityNotFoundException e) {
                            LOG.logError(null, e);
                        }
                    }
                } catch (Exception e) {
                    LOG.logError("OppoPermissionUtil open safe center failed", e);
                    succeed = false;
                }
                if (succeed) {
                    try {
                        activity.startActivity(guideIntent(activity, 50));
                    } catch (Exception e) {
                        LOG.logError("OppoPermissionUtil perform CallItem failed", e);
                    }
                }
                return;
            }
            default: {
                super.requestPermission(activity, permission);
            }
        }
    }
}
