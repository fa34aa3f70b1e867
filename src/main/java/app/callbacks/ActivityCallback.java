/*
 * An immutable holder; the target's real type must match the page the adapter serves, or the
 * adapter's cast fails.
 */
package app.callbacks;

import app.lannorio.SkuAdapter;

/**
 * Holds the activity that a SkuAdapter row click reaches; the adapter reads target and casts it to
 * the page it serves.
 */
public final class ActivityCallback implements SkuAdapter.SkuSelectionListener {
    public final Object target;

    public ActivityCallback(Object target) {
        this.target = target;
    }
}
