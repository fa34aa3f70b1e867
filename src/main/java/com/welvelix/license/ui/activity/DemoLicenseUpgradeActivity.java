/*
 * Screen for buying the pro upgrade, driven by LicenseUpgradePresenter through view callbacks.
 * initView builds the title bar, the SKU list and the buttons. The presenter then switches among
 * three states by calling showPriceLoading, showProducts or showUpgradeSuccess. Each state toggles
 * the loading, price list, upgraded and claim views, and shows or hides the restore button, which
 * all three look up by id 1. showProducts hands the selected SKU to updateClaimViews, which sets
 * the purchase label, offer tips and claim text from that SKU's price, period and trial or
 * discount eligibility.
 */
package com.welvelix.license.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.billing2.Price;
import app.billing2.Sku;
import app.billing3.PriceTextFormatter;
import app.callbacks.ActivityCallback;
import app.concurrent.ThLogger;
import app.lannorio.SkuAdapter;
import app.lannorio.SpacingDecoration;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.AppUtils;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import io.fotoapparat.routine.photo.b_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import license.view.LicenseBaseView;

import license2.LicenseBaseFragmentActivity;

import registry.HandlesWith;

import xyz.fenvaria.messenger.R;

@HandlesWith(LicenseUpgradePresenter.class)
public class DemoLicenseUpgradeActivity extends LicenseBaseFragmentActivity<LicenseBaseView> {
    public static final ThLogger LOG = new ThLogger("LicenseUpgradeActivity");

    public View loadingPriceView;
    public View upgradedView;
    public View priceListView;
    public TextView offerFullTipsView;
    public Button purchaseButton;
    public SkuAdapter adapter;
    public TextView claimTextView;
    public TitleBar titleBar;
    public Sku selectedSku;

    @Override
    public final void initView() {
        AppUtils.setSystemBarColor(this.getWindow(), Color.BLACK);
        AppUtils.setLightSystemBars(this.getWindow(), false);

        setContentView(R.layout.activity_demo_license_upgrade);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        TitleBar.TitleButtonInfo restoreButton = new TitleBar.TitleButtonInfo();
        // Id 1 is the key that showProducts, showPriceLoading and showUpgradeSuccess use in
        // buttonsById, so it must stay in step with those lookups.
        restoreButton.id = 1;
        restoreButton.nameResHolder = new TitleBar.NameResHolder(R.string.btn_restore_purchased);
        // Tapping restore only calls setLoading(true) on the presenter cast to LicenseBaseView.
        restoreButton.onClickListener = (view, buttonInfo, index) -> ((LicenseBaseView) getPresenter()).setLoading(true);
        titleBar.viewButtonItems.add(restoreButton);
        // The state methods find the button only through this map entry. Without it, their null
        // checks skip every visibility change.
        titleBar.buttonsById.put(restoreButton.id, restoreButton);
        titleBar.elevation = 0;
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.th_content_bg);
        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBarConfigure.setBackButton(v -> finish());
        titleBarConfigure.update();
        this.titleBar = titleBar;


        loadingPriceView = findViewById(R.id.v_loading_price);
        upgradedView = findViewById(R.id.v_upgraded);
        priceListView = findViewById(R.id.price_list_view);

        this.adapter = new SkuAdapter(this, new ActivityCallback(this));
        // Stable ids let RecyclerView keep item views across the notifyDataSetChanged calls in
        // showProducts and showUpgradeSuccess.
        adapter.setHasStableIds(true);

        ThinkRecyclerView rvPrice = findViewById(R.id.rv_upgrade_options);
        rvPrice.setHasFixedSize(true);
        // This layout manager refuses vertical scrolling, so the price list does not scroll on its
        // own.
        rvPrice.setLayoutManager(new SingleColumnLayoutManager(this));

        int margin = b_2.X(10.0F);
        rvPrice.addItemDecoration(new SpacingDecoration(margin));
        rvPrice.setAdapter(adapter);

        offerFullTipsView = findViewById(R.id.tv_offer_full_tips);
        claimTextView = findViewById(R.id.tv_claim);
        Button actionButton = findViewById(R.id.btn_purchase);
        this.purchaseButton = actionButton;
        // The tap does nothing while the selectedSku field is null; otherwise that SKU goes to the
        // presenter's showProductInfo.
        actionButton.setOnClickListener(v -> {
            if (selectedSku != null) {
                getPresenter().showProductInfo(selectedSku);
            }
        });

        findViewById(R.id.btn_upgraded).setOnClickListener(v -> finish());

        View managerSubscription = findViewById(R.id.tv_manage_subscription);
        // Opens the Play Store subscription management page for this app's package through
        // ACTION_VIEW.
        managerSubscription.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + getPackageName()))));
    }

    @Override
    public final void updateUi() {
        // Only the loading indicator is hidden, and the other views keep their current state.
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showUpgradeSuccess() {
        // Clearing both the list and the selection before notifying empties the price list once
        // the upgrade is owned.
        adapter.skus = null;
        adapter.selectedSku = null;
        adapter.notifyDataSetChanged();

        upgradedView.setVisibility(View.VISIBLE);
        claimTextView.setVisibility(View.GONE);
        loadingPriceView.setVisibility(View.GONE);

        // Hide the restore button
        TitleBar.TitleButtonInfo restoreButton = titleBar.buttonsById.get(1);
        if (restoreButton != null) {
            restoreButton.visible = false;
            titleBar.updateButtons();
        }
    }

    @Override
    public final String getSkuConfig() {
        // Returns null when the starting Intent carried no "sku_config_json" extra.
        return getIntent().getStringExtra("sku_config_json");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showProducts(List<Sku> skus, SkuSelection selection) {
        loadingPriceView.setVisibility(View.GONE);
        priceListView.setVisibility(View.VISIBLE);

        // Restore is visible only in this state; showPriceLoading and showUpgradeSuccess hide it.
        TitleBar.TitleButtonInfo restoreButton = titleBar.buttonsById.get(1);
        if (restoreButton != null) {
            restoreButton.visible = true;
            titleBar.updateButtons();
        }

        adapter.skus = skus;
        adapter.selectedSku = selection;
        adapter.notifyDataSetChanged();
        // The index is bounds-checked so that a bad selection yields null instead of throwing. For
        // example, selectedIndex 2 with two SKUs gives null, and updateClaimViews then logs an
        // error and changes nothing.
        final Sku selectedSku = (adapter.selectedSku != null && adapter.selectedSku.selectedIndex >= 0
                && adapter.skus != null && adapter.skus.size() > adapter.selectedSku.selectedIndex) ?
                adapter.skus.get(adapter.selectedSku.selectedIndex) : null;
        updateClaimViews(selectedSku);
    }

    @Override
    public final void showPriceLoading() {
        // Hides every other panel and the restore button, so only the loading indicator shows
        // while prices are fetched.
        loadingPriceView.setVisibility(View.VISIBLE);
        upgradedView.setVisibility(View.GONE);
        priceListView.setVisibility(View.GONE);
        claimTextView.setVisibility(View.GONE);

        TitleBar.TitleButtonInfo restoreButton = titleBar.buttonsById.get(1);
        if (restoreButton != null) {
            restoreButton.visible = false;
            titleBar.updateButtons();
        }
    }

    public final void updateClaimViews(Sku sku) {
        // A null SKU is logged and ignored, leaving the label, tips and claim text as they were.
        if (sku == null) {
            LOG.logError("updateClaimTv sku == null", null);
            return;
        }
        purchaseButton.setText(getString(sku.isIntroEligible() ? R.string.try_for_free : R.string.upgrade_to_pro));

        String offerFullTips = null;
        Price price = sku.getPlayPrice();
        // Currency.getInstance throws IllegalArgumentException if currencyCode is not a known ISO
        // 4217 code.
        Currency currency = Currency.getInstance(price.currencyCode);
        BillingPeriod billingPeriod = sku.getBillingPeriod();
        // Always prints two decimals, so an amount of 4.5 becomes "4.50". The uppercased currency
        // symbol is put in front, giving "$4.50" for a dollar symbol, before the period text is
        // added.
        NumberFormat priceFormat = new DecimalFormat("0.00");
        final String priceTextPer1Period = PriceTextFormatter.getPricePerPeriodText(this, billingPeriod,
                currency.getSymbol().toUpperCase() + priceFormat.format(price.amount));
        // Three cases produce tips: trial plus first-period discount, trial only, and discount
        // only. With neither, offerFullTips stays null and the tips view is hidden below.
        if (sku.isIntroEligible() || sku.isPromoEligible()) {
            if (sku.isIntroEligible()) {
                if (sku.isPromoEligible()) {
                    offerFullTips = getString(R.string.try_for_free_and_first_period_discount_tips,
                            sku.getTotalDays(), PriceTextFormatter.getFirstCycleDiscountDesc(this, sku), priceTextPer1Period);
                } else {
                    offerFullTips = getString(R.string.try_for_free_tips, sku.getTotalDays(), priceTextPer1Period);
                }
            } else {
                offerFullTips = getString(R.string.first_period_discount_tips, PriceTextFormatter.getFirstCycleDiscountDesc(this, sku), priceTextPer1Period);
            }
        }
        if (!TextUtils.isEmpty(offerFullTips)) {
            offerFullTipsView.setVisibility(View.VISIBLE);
            offerFullTipsView.setText(offerFullTips);
        } else {
            offerFullTipsView.setVisibility(View.GONE);
        }

        String claimText = null;
        // Lifetime SKUs get one fixed claim whatever their eligibility. Otherwise a trial selects
        // the with-free-trial template and no trial selects the without-free-trial one. A
        // first-period discount replaces the plain price argument with the discount tips text.
        if (sku.getBillingPeriod().periodType == BillingPeriod.PeriodType.LIFETIME) {
            claimText = getString(R.string.purchase_claim_lifetime);
        } else {
            if (!sku.isIntroEligible() && !sku.isPromoEligible()) {
                claimText = getString(R.string.purchase_claim_subs_without_free_trial, priceTextPer1Period);
            } else if (sku.isIntroEligible()) {
                if (sku.isPromoEligible()) {
                    claimText = getString(R.string.purchase_claim_subs_with_free_trial,
                            getString(R.string.first_period_discount_tips, PriceTextFormatter.getFirstCycleDiscountDesc(this, sku), priceTextPer1Period));
                } else {
                    claimText = getString(R.string.purchase_claim_subs_with_free_trial, priceTextPer1Period);
                }
            } else {
                claimText = getString(R.string.purchase_claim_subs_without_free_trial,
                        getString(R.string.first_period_discount_tips, PriceTextFormatter.getFirstCycleDiscountDesc(this, sku), priceTextPer1Period));
            }
        }

        if (!TextUtils.isEmpty(claimText)) {
            claimTextView.setVisibility(View.VISIBLE);
            claimTextView.setText(claimText);
        } else {
            claimTextView.setVisibility(View.GONE);
        }
    }
}
