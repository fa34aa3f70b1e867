package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import adload.LoadHandler;
import app.ads2.ActivityCallback;

/**
 * Shared state for ad adapters: loaded ads and the error handler.
 */
public abstract class i_2 implements e_2 {
    public LoadHandler a;
    public ActivityCallback c;
    public final ConcurrentHashMap b = new ConcurrentHashMap();
    /**
     * Set only through the constructor and never reassigned.
     */
    public final c<j_2> d;

    public i_2(c<j_2> errorHandler) {
        this.d = errorHandler;
    }
}
