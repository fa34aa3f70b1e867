/*
 * Immutable pairing of a name string with a boolean flag, both set in the constructor.
 */
package app.pair;

public final class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
