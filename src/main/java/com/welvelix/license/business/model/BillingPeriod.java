/*
 * Holds a billing length as a count plus a unit, and parses it from two- or three-character codes.
 * The last character picks the unit and the digit before it is the count. Each unit can also be
 * turned into an approximate number of days.
 */
package com.welvelix.license.business.model;

import android.text.TextUtils;

public final class BillingPeriod {
    public final int periodValue;
    public final PeriodType periodType;

    public BillingPeriod(PeriodType periodType, int periodValue) {
        this.periodValue = periodValue;
        this.periodType = periodType;
    }

    /**
     * Returns null for null, empty or lengths outside 2..3, and for an unknown last letter. With
     * three characters the first is skipped, so "P3M" gives 3 MONTH and "7d" gives 7 DAY. A
     * non-numeric count such as "xw" makes Integer.parseInt throw NumberFormatException. LIFETIME
     * is never produced here.
     */
    public static BillingPeriod parse(String billingPeriodStr) {
        if (TextUtils.isEmpty(billingPeriodStr) || billingPeriodStr.length() < 2 || billingPeriodStr.length() > 3) {
            return null;
        }

        String periodStrLower = billingPeriodStr.toLowerCase();
        String value;
        if (periodStrLower.length() == 2) {
            value = periodStrLower.substring(0, periodStrLower.length() - 1);
        } else {
            value = periodStrLower.substring(1, periodStrLower.length() - 1);
        }

        if (periodStrLower.endsWith("d")) {
            return new BillingPeriod(PeriodType.DAY, Integer.parseInt(value));
        } else if (periodStrLower.endsWith("w")) {
            return new BillingPeriod(PeriodType.WEEK, Integer.parseInt(value));
        } else if (periodStrLower.endsWith("m")) {
            return new BillingPeriod(PeriodType.MONTH, Integer.parseInt(value));
        } else if (periodStrLower.endsWith("y")) {
            return new BillingPeriod(PeriodType.YEAR, Integer.parseInt(value));
        }
        return null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BillingPeriod{");
        sb.append("periodValue=").append(periodValue);
        sb.append(", periodType=").append(periodType);
        sb.append('}');
        return sb.toString();
    }

    public enum PeriodType {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        LIFETIME;

        /**
         * Months count as 30 days and years as 365, and LIFETIME maps to Integer.MAX_VALUE.
         */
        public int getDays() {
            switch (this) {
                case DAY:
                    return 1;
                case WEEK:
                    return 7;
                case MONTH:
                    return 30;
                case YEAR:
                    return 365;
                case LIFETIME:
                    return Integer.MAX_VALUE;
            }
            return 1;
        }
    }
}
