package com.welvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import app.billing2.Price;
import app.billing2.Sku;
import app.concurrent.ThLogger;
import app.config2.Defaults;
import banner.BannerPageTransformer;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.welvelix.ui.view.ProLicenseBannerType;
import license.view.LicenseBaseView;
import license2.LicenseBaseFragmentActivity;
import registry.HandlesWith;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ActivityProPromotionBinding;

/**
 * The Pro promotion page. The plans come through the licence layer (LicenseUpgradePresenter), as on
 * ProLicenseUpgradeActivity; the trial switch picks the plan and rewrites the texts
 * (ProPromotionCheckedChangeListener). The source tag says which entry point opened it.
 */
@HandlesWith(LicenseUpgradePresenter.class)
public class ProPromotionActivity extends LicenseBaseFragmentActivity<LicenseBaseView> {
    public static final ThLogger LOG = new ThLogger("ProPromotionActivity");

    public static final String EXTRA_SOURCE = "source";

    public ActivityProPromotionBinding binding;
    public ProPromotionCheckedChangeListener checkedChangeListener;

    public List<Sku> skuList;
    public Sku currentSkuItem;
    public Price currentPriceInfo;
    public Currency currency;
    public BillingPeriod billingPeriod;
    public DecimalFormat priceFormat;

    public TextView freeTrialLabel;
    public TextView subscribeButton;
    public TextView dayText;
    public TextView priceText;
    public TextView cancelDescribeText;
    public boolean bannerEnabled;

    public static void launch(Context context, String source) {
        Intent intent = new Intent(context, ProPromotionActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main page opens this page on later launches only while no showing was counted.
        SharedPreferences sp = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        sp.edit().putLong("show_pro_promotion_page_count", sp.getLong("show_pro_promotion_page_count", 0) + 1).apply();
    }

    @Override
    public void initView() {
        binding = ActivityProPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        freeTrialLabel = binding.tvEnableFreeTrial;
        subscribeButton = binding.tvProPromotionSubscribe;
        dayText = binding.tvProPromotionDay;
        priceText = binding.tvProPromotionPrice;
        cancelDescribeText = binding.tvProSubsCancelDescribe;

        binding.bannerIndicator.setIndicatorDrawable(R.drawable.ic_pro_license_unselected_indicator, R.drawable.ic_pro_license_selected_indicator);
        binding.banner.setAdapter(new BannerPageTransformer());
        binding.banner.setIndicatorView(binding.bannerIndicator);
        binding.banner.create(Arrays.asList(ProLicenseBannerType.values()));
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ProPromotionLayoutListener(this));

        binding.ivProLicenseUpgradeClose.setOnClickListener(v -> finish());
        // Restore: a user-started license refresh.
        binding.tvProLicenseUpgradeRestore.setOnClickListener(v -> getPresenter().setLoading(true));
        binding.rlProPromotionSubscribe.setOnClickListener(v -> {
            if (currentSkuItem != null) {
                getPresenter().showProductInfo(currentSkuItem);
            }
        });
        checkedChangeListener = new ProPromotionCheckedChangeListener(this);
        binding.swIsFreeTrial.setOnCheckedChangeListener(checkedChangeListener);
        checkedChangeListener.onCheckedChanged(binding.swIsFreeTrial, binding.swIsFreeTrial.isChecked());
    }

    @Override
    public String getSkuConfig() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        ConfigObject result = remoteConfigManager.evaluateObject(remoteConfigManager.buildKey("app_PlayIabProductItems"));
        return result == null ? Defaults.subscriptionConfig : result.toString();
    }

    @Override
    public String getAccountEmail() {
        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        return source != null ? source : super.getAccountEmail();
    }

    @Override
    public void showProducts(List<Sku> items, SkuSelection selection) {
        int selectedIndex = selection != null ? selection.selectedIndex : -1;
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            new GPBillingUnavailableDialogFragment().showSafely(this, "GPUnavailableDialogFragment");
            return;
        }
        showLoading(false);
        skuList = items;
        currentSkuItem = items.get(selectedIndex);
        checkedChangeListener.onCheckedChanged(binding.swIsFreeTrial, binding.swIsFreeTrial.isChecked());
    }

    /** Called when the license is already Pro: the subscribed panel replaces the offer. */
    @Override
    public void showPriceLoading() {
        showLoading(false);
        binding.rlUpgradeContainer.setVisibility(View.GONE);
        binding.clProLicenseUpgradeSubscribedContainer.setVisibility(View.VISIBLE);
    }

    /** Called before the prices are queried. */
    @Override
    public void showUpgradeSuccess() {
        showLoading(true);
    }

    @Override
    public void showSignIn() {
        showPriceLoading();
        super.showSignIn();
    }

    @Override
    public void updateUi() {
        showLoading(false);
    }

    public void showLoading(boolean loading) {
        binding.flProPromotionLoadingContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
