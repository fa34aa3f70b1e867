/*
 * Maps each listed state machine constant to the lowercase MRAID state name. Any unlisted constant
 * throws IllegalArgumentException, and a null state throws NullPointerException at the switch.
 */
package obdaren;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public abstract class MraidStateStrings {
    public static String stateToString(MraidStateMachineFactory.State state) {
        switch (state) {
            case HIDDEN:
                return "hidden";
            case EXPANDED:
                return "expanded";
            case RESIZED:
                return "resized";
            case DEFAULT:
                return "default";
            case LOADING:
                return "loading";
            // Failing loudly here means a new enum constant cannot silently map to a wrong state
            // string.
            default:
                throw new IllegalArgumentException("Unknown state: " + state);
        }
    }
}
