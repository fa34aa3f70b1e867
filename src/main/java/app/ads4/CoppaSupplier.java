/*
 * Supplies the value of SmaatoSdk.getCoppa as an Object, calling it again on every get.
 */
package app.ads4;

import com.smaato.sdk.core.SmaatoSdk;

public final class CoppaSupplier implements com.smaato.sdk.video.vast.tracking.macro.c.a_2 {
    @Override
    public final Object get() {
        return SmaatoSdk.getCoppa();
    }
}
