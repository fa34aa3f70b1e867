/*
 * Static wrappers around single platform calls for intents, app ops, window insets and audio track
 * builders.
 */
package androidx.activity;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Insets;
import android.media.AudioTrack;
import android.view.WindowInsets;

public final class r_2 {
    public static void h(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static int a(
            AppOpsManager appOpsManager,
            int uid,
            String packageName) {
        // Unlike the NoThrow variant, unsafeCheckOp throws a SecurityException when the
        // usage-stats check yields an error mode, so callers must be ready to catch it.
        return appOpsManager.unsafeCheckOp(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }

    public static void n(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void k(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }
}
