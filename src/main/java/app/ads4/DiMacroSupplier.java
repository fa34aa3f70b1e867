/*
 * Wraps a DiConstructor so that each get call returns DiMacros.m applied to it; the constructor
 * stores the argument without a null check.
 */
package app.ads4;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class DiMacroSupplier implements com.smaato.sdk.video.vast.tracking.macro.b_2.a_2 {

    public final DiConstructor diConstructor;

    public DiMacroSupplier(DiConstructor diConstructor) {
        this.diConstructor = diConstructor;
    }

    @Override
    public final Object get() {
        return DiMacros.m(diConstructor);
    }
}
