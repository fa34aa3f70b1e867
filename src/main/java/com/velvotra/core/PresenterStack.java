/*
 * A process-wide holder for a last-in, first-out stack of native presenters, created lazily.
 */
package com.velvotra.core;

import java.util.Stack;

public final class PresenterStack {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a complete object.
     */
    public static volatile PresenterStack instance = null;
    public final Stack<AdsManager.NativePresenter> presenters = new Stack<>();

    public static PresenterStack getInstance() {
        if (instance == null) {
            synchronized (PresenterStack.class) {
                if (instance == null) {
                    instance = new PresenterStack();
                }
            }
        }
        return instance;
    }
}
