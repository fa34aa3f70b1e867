/*
 * Holds ad event listeners in the order they were added and runs a visitor over each one.
 */
package com.velvotra.core;

import java.util.ArrayList;

public final class AdsListenerList {
    public final ArrayList<AdsManager.AdEventListener> listeners = new ArrayList<>();

    public interface ListenerVisitor {
        void visit(AdsManager.AdEventListener listener);
    }

    /**
     * The list must not change during a visit, or the loop throws ConcurrentModificationException.
     */
    public final void forEachListener(ListenerVisitor visitor) {
        if (listeners.isEmpty()) return;
        for (AdsManager.AdEventListener listener : listeners) {
            visitor.visit(listener);
        }
    }
}
