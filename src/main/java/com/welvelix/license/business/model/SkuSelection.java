/*
 * Immutable holder for a list of Play SKUs, the chosen index, an enabled flag and a period type.
 * The list reference is kept as passed, and the index is not range-checked here.
 */
package com.welvelix.license.business.model;

import app.billing2.PlaySkuInfo;

import java.util.ArrayList;
import java.util.List;

public final class SkuSelection {
    public final List<PlaySkuInfo> skus;
    public final int selectedIndex;
    public final boolean enabled;
    public final BillingPeriod.PeriodType periodType;

    public SkuSelection(ArrayList<PlaySkuInfo> skus, int selectedIndex, boolean enabled, BillingPeriod.PeriodType periodType) {
        this.skus = skus;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.periodType = periodType;
    }
}
