/*
 * Runnable that passes its stored activity to the onActivityAvailable callback in the adapter's
 * field c. That field is read at run time, not at construction.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;

public final class h_2 implements Runnable {

    public final i_2 b;
    public final Activity a;

    public h_2(i_2 adapter, Activity activity) {
        this.b = adapter;
        this.a = activity;
    }

    @Override
    public final void run() {
        b.c.onActivityAvailable(this.a);
    }
}
