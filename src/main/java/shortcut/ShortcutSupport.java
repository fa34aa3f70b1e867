/*
 * Checks the API level first; because of the short-circuit, getSystemService(Class) is never
 * called on releases without ShortcutManager.
 */
package shortcut;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

/** Whether the launcher takes dynamic shortcuts (API 25+ with a ShortcutManager). */
public final class ShortcutSupport {
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && context.getSystemService(ShortcutManager.class) != null;
    }
}
