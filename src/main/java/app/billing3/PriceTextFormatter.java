/*
 * Builds localized price and billing-period strings from string and plurals resources.
 * getPricePerPeriodText and getPriceText pick a template from a BillingPeriod and wrap an already
 * formatted price in it, while getEveryPeriodDesc describes only the period.
 * getFirstCycleDiscountDesc reads a Sku's PlaySkuDetails, may pass the price through
 * getPricePerPeriodText, and then fills a plurals template. A null period makes the price methods
 * return the input text unchanged; unmatched period types fall back to the input text or to null.
 * LOGGER records why getFirstCycleDiscountDesc returns null.
 */
package app.billing3;

import android.content.Context;

import app.concurrent.ThLogger;

import com.welvelix.license.business.model.BillingPeriod;

import app.billing2.PlaySkuDetails;
import app.billing2.Price;
import app.billing2.Sku;

import xyz.fenvaria.messenger.R;

public  final class PriceTextFormatter {
    /**
     * Within this class, only getFirstCycleDiscountDesc writes to this logger, and only before it
     * returns null.
     */
    public static final ThLogger LOGGER = new ThLogger("IabStringUtil");

    /**
     * Wraps priceText in a per-period template. A periodValue of 1 picks a singular string; any
     * other value picks a plurals resource that is filled with the price and the count. For
     * example, MONTH with value 3 picks price_per_months with quantity 3 and args (priceText, 3).
     * Types outside the switch leave stringRes at 0, and priceText comes back unchanged.
     */
    public static String getPricePerPeriodText(Context context, BillingPeriod period, String priceText) {
        int stringRes = 0;
        if (period == null) {
            return priceText;
        }
        int value = period.periodValue;
        switch (period.periodType) {
            case DAY:
                if (value == 1) {
                    stringRes = R.string.price_per_day;
                } else {
                    stringRes = R.plurals.price_per_days;
                }
                break;
            case WEEK:
                if (value == 1) {
                    stringRes = R.string.price_per_week;
                } else {
                    stringRes = R.plurals.price_per_weeks;
                }
                break;
            case MONTH:
                if (value == 1) {
                    stringRes = R.string.price_per_month;
                } else {
                    stringRes = R.plurals.price_per_months;
                }
                break;
            case YEAR:
                if (value == 1) {
                    stringRes = R.string.price_per_year;
                } else {
                    stringRes = R.plurals.price_per_years;
                }
                break;
        }
        // 0 means no case matched; Android resource IDs are never 0, so 0 works as the marker.
        if (stringRes == 0) {
            return priceText;
        }
        // Singular templates take only the price, so the count is passed only on the plurals path.
        if (value == 1) {
            return context.getString(stringRes, new Object[]{priceText});
        }
        // value is used twice: as the quantity that picks the plural form and as the second format
        // argument.
        return context.getResources().getQuantityString(stringRes, value, new Object[]{priceText, Integer.valueOf(value)});
    }

    /**
     * Unlike getPricePerPeriodText, this ignores periodValue, so a 3-month period still gets the
     * each-month text. LIFETIME returns the lifetime label and drops the price.
     */
    public static String getPriceText(Context context, BillingPeriod period, String priceText) {
        if (period == null) {
            return priceText;
        }
        switch (period.periodType) {
            case DAY:
                return context.getString(R.string.price_each_day, new Object[]{priceText});
            case WEEK:
                return context.getString(R.string.price_each_week, new Object[]{priceText});
            case MONTH:
                return context.getString(R.string.price_each_month, new Object[]{priceText});
            case YEAR:
                return context.getString(R.string.price_each_year, new Object[]{priceText});
            case LIFETIME:
                return context.getString(R.string.lifetime);
            default:
                return priceText;
        }
    }

    /**
     * Uses sku.playSkuDetails' renewalPeriod as the period and its fallbackPrice as the price. It
     * logs and returns null when the details or either field is null, or when the period type is
     * not DAY, WEEK, MONTH or YEAR. sku itself must be non-null.
     */
    public static String getFirstCycleDiscountDesc(Context context, Sku sku) {
        Price price;
        PlaySkuDetails playSkuDetails = sku.playSkuDetails;
        BillingPeriod firstCycleDiscountPeriod = playSkuDetails != null ? playSkuDetails.renewalPeriod : null;
        if (playSkuDetails != null) {
            price = playSkuDetails.fallbackPrice;
        } else {
            price = null;
        }
        int stringResId = 0;
        if (!(firstCycleDiscountPeriod == null || price == null)) {
            BillingPeriod.PeriodType periodType = firstCycleDiscountPeriod.periodType;
            if (periodType == BillingPeriod.PeriodType.DAY) {
                stringResId = R.plurals.first_day_discount;
            } else if (periodType == BillingPeriod.PeriodType.WEEK) {
                stringResId = R.plurals.first_week_discount;
            } else if (periodType == BillingPeriod.PeriodType.MONTH) {
                stringResId = R.plurals.first_month_discount;
            } else if (periodType == BillingPeriod.PeriodType.YEAR) {
                stringResId = R.plurals.first_year_discount;
            } else {
                LOGGER.logError("Unknown firstCycleDiscountPeriod: " + periodType + ", return null for getFirstCycleDiscountDesc", null);
                return null;
            }
            // The count is priceTier times periodValue. For example, priceTier 3 with a 1-month
            // period gives 3, which both selects the plural form and fills the count argument.
            // playSkuDetails is non-null here because a null one would have left the period null.
            int periodCount = (playSkuDetails != null ? playSkuDetails.priceTier : 0) * firstCycleDiscountPeriod.periodValue;
            int currentPriceWithPeriodCount = playSkuDetails != null ? playSkuDetails.priceTier : 0;
            String str = price.formattedPrice;
            // With more than one tier, the price is first wrapped per period. For example, 3 tiers
            // of a monthly period turn the formatted price into its per-month text before it
            // enters the discount template.
            if (currentPriceWithPeriodCount > 1) {
                str = getPricePerPeriodText(context, firstCycleDiscountPeriod, str);
            }
            return context.getResources().getQuantityString(stringResId, periodCount, new Object[]{str, Integer.valueOf(periodCount)});
        }
        LOGGER.logError("firstCycleDiscountPeriod or priceInfo is null, return null for getFirstCycleDiscountDesc", null);
        return null;
    }

    /**
     * Returns a frequency label with no price. A periodValue of 1 gives a singular resource; any
     * other value gives a plurals resource filled with the count, so WEEK with 2 uses
     * every_week_number with quantity 2. LIFETIME returns the lifetime label on both paths, and
     * any other unmatched type returns null. billingPeriod must be non-null.
     */
    public static String getEveryPeriodDesc(Context context, BillingPeriod billingPeriod) {
        int stringResId = 0;
        BillingPeriod.PeriodType periodType = billingPeriod.periodType;
        int periodValue = billingPeriod.periodValue;
        if (periodValue == 1) {
            switch (periodType) {
                case DAY:
                    stringResId = R.string.daily;
                    break;
                case WEEK:
                    stringResId = R.string.weekly;
                    break;
                case MONTH:
                    stringResId = R.string.monthly;
                    break;
                case YEAR:
                    stringResId = R.string.yearly;
                    break;
                case LIFETIME:
                    return context.getString(R.string.lifetime);
            }
            if (stringResId != 0) {
                return context.getResources().getString(stringResId);
            }
            return null;
        }
        switch (periodType) {
            case DAY:
                stringResId = R.plurals.every_day_number;
                break;
            case WEEK:
                stringResId = R.plurals.every_week_number;
                break;
            case MONTH:
                stringResId = R.plurals.every_month_number;
                break;
            case YEAR:
                stringResId = R.plurals.every_year_number;
                break;
            case LIFETIME:
                return context.getString(R.string.lifetime);
        }
        if (stringResId != 0) {
            return context.getResources().getQuantityString(stringResId, billingPeriod.periodValue, new Object[]{Integer.valueOf(billingPeriod.periodValue)});
        }
        return null;
    }
}
