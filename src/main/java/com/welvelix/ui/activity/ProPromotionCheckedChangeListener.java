/*
 * Switches the promotion screen between its trial and no-trial offers when the toggle changes.
 * First it picks from the activity's SKU list the first item whose intro eligibility matches the
 * checked state. From that item it derives the price, currency, billing period and a two-decimal
 * format, all kept on activity fields. It then rewrites the trial label, subscribe button,
 * headline, price line and cancellation note. When no SKU matches, the previously chosen SKU stays
 * in place and its values are recomputed.
 */
package com.welvelix.ui.activity;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

import app.billing2.Sku;
import app.billing3.PriceTextFormatter;
import xyz.fenvaria.messenger.R;

public final class ProPromotionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ProPromotionActivity activity;

    public ProPromotionCheckedChangeListener(ProPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        List<Sku> skuItems = activity.skuList;
        if (skuItems != null) {
            // Checked takes the first eligible SKU and unchecked the first non-eligible one. If
            // none match, currentSkuItem keeps its previous value.
            for (Sku skuItem : skuItems) {
                if (skuItem.isIntroEligible() && isChecked) {
                    activity.currentSkuItem = skuItem;
                    break;
                } else if (!skuItem.isIntroEligible() && !isChecked) {
                    activity.currentSkuItem = skuItem;
                    break;
                }
            }

            if (activity.currentSkuItem != null) {
                activity.currentPriceInfo = activity.currentSkuItem.getPlayPrice();
                ProPromotionActivity.LOG.logDebug("price info " + activity.currentPriceInfo);
                // Currency.getInstance throws when the code is not a known ISO 4217 currency code.
                activity.currency = Currency.getInstance(activity.currentPriceInfo.currencyCode);
                activity.billingPeriod = activity.currentSkuItem.getBillingPeriod();
                // Prices are built as the upper-cased currency symbol plus this format, so a
                // symbol "€" with amount 9.9 gives "€9.90".
                activity.priceFormat = new DecimalFormat("0.00");
            }

        }

        if (activity.currentSkuItem != null) {
            ProPromotionActivity.LOG.logDebug("is free trial " + activity.currentSkuItem.isIntroEligible());
        }

        if (isChecked) {
            // The label needs price info and currency because its text embeds the formatted price.
            if (activity.freeTrialLabel != null && activity.currentPriceInfo != null && activity.currency != null) {
                activity.freeTrialLabel.setVisibility(View.VISIBLE);
                activity.freeTrialLabel.setText(Html.fromHtml(activity.getString(R.string.free_trial_price_intro,
                    PriceTextFormatter.getPriceText(activity, activity.billingPeriod, activity.currency.getSymbol().toUpperCase() + activity.priceFormat.format(activity.currentPriceInfo.amount)))));
            }

            if (activity.subscribeButton != null) {
                activity.subscribeButton.setText(R.string.tv_pro_promotion_btn_content);
            }
            if (activity.dayText != null) {
                activity.dayText.setGravity(Gravity.BOTTOM);
                activity.dayText.setText(R.string.text_main_bottom_banner_title);
            }

            // currentPriceInfo and priceFormat are read here without their own checks; in this
            // listener they are assigned in the same step as currency.
            if (activity.priceText != null && activity.cancelDescribeText != null && activity.currency != null) {
                activity.priceText.setVisibility(View.VISIBLE);
                // The literal 3 is a fixed format argument and is not read from the SKU.
                activity.priceText.setText(Html.fromHtml(activity.getString(R.string.free_trial_days_trial_update,
                    3,
                    PriceTextFormatter.getPricePerPeriodText(activity, activity.billingPeriod, activity.currency.getSymbol().toUpperCase() + activity.priceFormat.format(activity.currentPriceInfo.amount)))));
                activity.cancelDescribeText.setText(Html.fromHtml(activity.getString(R.string.pro_subs_cancel_describe_update, PriceTextFormatter.getPriceText(activity, activity.billingPeriod, activity.currency.getSymbol().toUpperCase() + activity.priceFormat.format(activity.currentPriceInfo.amount)))));
            }
        } else {
            // The label stays visible in both states; here it shows a fixed string with no price.
            if (activity.freeTrialLabel != null) {
                activity.freeTrialLabel.setVisibility(View.VISIBLE);
                activity.freeTrialLabel.setText(R.string.enable_free_trial);
            }

            if (activity.subscribeButton != null) {
                activity.subscribeButton.setText(R.string.promotion_update_Continue);
            }

            if (activity.dayText != null) {
                activity.dayText.setGravity(Gravity.BOTTOM);
                activity.dayText.setText(R.string.promotion_update_title);
            }

            // Same price formatting as the checked branch but with the no-trial string; the
            // cancellation note text is the same in both branches.
            if (activity.priceText != null && activity.cancelDescribeText != null && activity.currency != null) {
                activity.priceText.setVisibility(View.VISIBLE);
                activity.priceText.setText(Html.fromHtml(activity.getString(R.string.no_trial_sub_info_update, PriceTextFormatter.getPricePerPeriodText(activity, activity.billingPeriod, (activity.currency.getSymbol().toUpperCase() + activity.priceFormat.format(activity.currentPriceInfo.amount))))));
                activity.cancelDescribeText.setText(Html.fromHtml(activity.getString(R.string.pro_subs_cancel_describe_update, PriceTextFormatter.getPriceText(activity, activity.billingPeriod, activity.currency.getSymbol().toUpperCase() + activity.priceFormat.format(activity.currentPriceInfo.amount)))));
            }
        }
    }
}
