/*
 * Adapts a target object to MraidCommandHandler, forwarding handle to a static method picked by
 * kind. A kind of 0 calls MraidJsMethods.a; every other value calls MraidJsProperties.e. A target
 * of the wrong type makes the cast throw ClassCastException.
 */
package obdaren;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidHandlerSecondary implements MraidCommandHandler {
    public final int kind;
    public final Object target;

    public MraidHandlerSecondary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(Map map, boolean flag) {
        switch (kind) {
            case 0:  MraidJsMethods.a((MraidJsMethods) target, map, flag); break;
            default: MraidJsProperties.e((MraidJsProperties) target, map, flag);
        }
    }
}
