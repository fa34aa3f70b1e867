package com.unity3d.scar.adapter.common;

/**
 * Receives errors of type T.
 */
public interface c<T extends g_2> {
    /**
     * Called with each error of type T.
     */
    void handleError(T error);
}
