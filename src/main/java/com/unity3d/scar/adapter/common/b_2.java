/*
 * Error for an ad shown before it was loaded, reported under the GMA domain. The factory a puts
 * the entry's name into the message and passes the name, url and message as the extra objects.
 */
package com.unity3d.scar.adapter.common;

import app.ads2.SiteEntry;

/**
 * Error for an ad that is shown before it was loaded.
 */
public final class b_2 extends j_2 {

    /**
     * Leaves the message null, unlike the overload below.
     */
    public b_2(GMAEvent event, Object... objects) {
        super(event, null, objects);
    }

    public static b_2 a(SiteEntry entry) {
        String message =  String.format(
                "Cannot show ad that is not loaded for placement %s",
                entry.name);
        return new b_2(
                GMAEvent.AD_NOT_LOADED_ERROR,
                message,
                new Object[]{entry.name,entry.url, message});

    }

    public b_2(GMAEvent event, String message, Object... objects) {
        super(event, message, objects);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
