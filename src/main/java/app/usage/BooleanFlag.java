package app.usage;

/**
 * Immutable holder for a single boolean set at construction.
 */
public final class BooleanFlag {

    public final boolean mEnabled;

    public BooleanFlag(boolean enabled) {
        mEnabled = enabled;
    }
}
