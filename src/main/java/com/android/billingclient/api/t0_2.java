/*
 * Holds the two row lists for the analysis list as given, without copying them, so later changes
 * the caller makes to either list show through.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * The rows of the app analysis list (an R8-merged app class kept under the name its caller uses):
 * either the launch-count entries or the usage-time entries; the other list is null.
 */
public final class t0_2 {
    public final List appInfos;
    public final List digestKeys;

    public t0_2(List appInfos, List digestKeys) {
        this.appInfos = appInfos;
        this.digestKeys = digestKeys;
    }
}
