/*
 * Static one-call wrappers around platform APIs, so each call sits in its own method and callers
 * pass the receiver and arguments straight through.
 */
package androidx.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.RecordingCanvas;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

public final class q_2 {

    /**
     * Has an empty body and does nothing when called.
     */
    public static void g() {
    }

    public static void h(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    public static void i(RecordingCanvas c, Bitmap bitmap) {
        // Draws the bitmap with its top-left corner at the canvas origin and a null paint, so
        // default paint settings apply.
        c.drawBitmap(bitmap, 0f, 0f, null);
    }

    public static void j(Window window) {
        // Turning contrast enforcement off stops the system from adding its own scrim behind a
        // translucent status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void k(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static int b(AppOpsManager appOpsManager, int uid, String packageName) {
        // Returns an AppOpsManager mode such as MODE_ALLOWED for the draw-over-other-apps op. The
        // NoThrow variant reports an error mode instead of throwing a SecurityException.
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, uid, packageName);
    }

    public static void l(
            ViewPager2 viewPager,
            Context context,
            int[] attrs,
            AttributeSet set,
            TypedArray ta) {
        // Both zero arguments mean no default style attribute and no default style resource are
        // recorded with the attributes.
        viewPager.saveAttributeDataForStyleable(context, attrs, set, ta, /* defStyleAttr= */0,
                /* defStyleRes= */ 0);
    }
}
