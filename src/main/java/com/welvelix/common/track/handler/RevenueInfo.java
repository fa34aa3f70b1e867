/*
 * Immutable named revenue amount with its unit, taken by TrackHandler.trackReferrer.
 */
package com.welvelix.common.track.handler;

public final class RevenueInfo {
    public final String name;
    public final double amount;
    public final String unit;

    public RevenueInfo(String name, double amount, String unit) {
        this.name = name;
        this.amount = amount;
        this.unit = unit;
    }
}
