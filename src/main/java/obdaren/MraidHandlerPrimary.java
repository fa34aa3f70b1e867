/*
 * Adapts a target object to MraidCommandHandler, forwarding each handle call to a static method
 * chosen by kind. A kind of 0 calls MraidJsMethods.j; any other value calls MraidJsProperties.a.
 * The target must match the chosen type, or the cast throws ClassCastException.
 */
package obdaren;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidHandlerPrimary implements MraidCommandHandler {
    public final int kind;
    public final Object target;

    public MraidHandlerPrimary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(Map map, boolean flag) {
        switch (kind) {
            case 0:  MraidJsMethods.j((MraidJsMethods) target, map, flag); break;
            default: MraidJsProperties.a((MraidJsProperties) target, map, flag);
        }
    }
}
