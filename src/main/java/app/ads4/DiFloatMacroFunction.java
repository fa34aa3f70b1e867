/*
 * Adapts a DI-backed macro lookup to a function: apply casts its argument to Float and passes it,
 * with the stored DiConstructor, to DiMacros.i.
 */
package app.ads4;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class DiFloatMacroFunction implements com.smaato.sdk.video.vast.tracking.macro.a_2.a_3 {

    public final DiConstructor diConstructor;

    public DiFloatMacroFunction(DiConstructor diConstructor) {
        this.diConstructor = diConstructor;
    }

    @Override
    public final Object apply(Object o) {
        return DiMacros.i(diConstructor, (Float) o);
    }
}
