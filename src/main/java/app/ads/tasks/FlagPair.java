/*
 * Mutable pair of booleans. DEFAULT is one shared instance, so writing its fields changes it for
 * every user.
 */
package app.ads.tasks;

public final class FlagPair {

    public static final FlagPair DEFAULT = new FlagPair(false, false);

    public boolean first;
    public boolean second;

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
