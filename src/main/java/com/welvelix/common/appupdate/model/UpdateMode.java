/*
 * Each constant keeps a string equal to its own identifier, returned by getName; LatestVersionInfo
 * parcels it by name() instead.
 */
package com.welvelix.common.appupdate.model;

/** How an update is delivered: by opening a store url, or by Play's in-app update. */
public enum UpdateMode {
    OpenUrl("OpenUrl"),
    InAppUpdate("InAppUpdate");

    private final String name;

    UpdateMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
