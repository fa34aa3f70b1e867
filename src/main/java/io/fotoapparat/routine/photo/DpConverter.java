/*
 * Static lookups for generated bindings. Two of them go through b_2.Z, which searches only below
 * root, and one uses root.findViewById, which also checks root itself. There is also a network
 * check made against the application context.
 */
package io.fotoapparat.routine.photo;

import android.content.Context;
import android.view.View;
import app.concurrent.AppContextHolder;
import com.welvelix.common.util.AppUtils;

/** View lookups used by the generated bindings. */
public final class DpConverter {

    private DpConverter() {
    }

    /** Finds the view with the given id among the descendants of root (root itself excluded). */
    public static <T extends View> T findChildViewById(int id, View root) {
        return b_2.Z(id, root);
    }

    /** Finds the view with the given id in root, root included. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(int id, View root) {
        // A null root yields null instead of throwing.
        return root == null ? null : (T) root.findViewById(id);
    }

    public static <T extends View> T findView(int id, View root) {
        return b_2.Z(id, root);
    }

    /** Whether the device has a network with internet access now, fit to load an ad over. */
    public static boolean isGoodNetwork() {
        Context context = AppContextHolder.getApp();
        // Without an application context there is nothing to ask, so the answer is false.
        return context != null && AppUtils.isNetworkAvailable(context);
    }
}
