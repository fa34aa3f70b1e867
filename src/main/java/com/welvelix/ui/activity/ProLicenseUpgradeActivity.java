/*
 * Runs the paid-upgrade screen: a banner carousel, a list of purchasable SKUs, a pulsing subscribe
 * button and a link that either restores a purchase or manages the subscription, depending on pro
 * status. The presenter named in the annotation drives the screen through showPriceLoading,
 * showProducts, showUpgradeSuccess, showSignIn and showPurchaseError, which switch between the
 * option container, the subscribed container and the loading overlay. selectedItem is shared
 * state: showProducts seeds it, the adapter listener replaces it, and the subscribe click hands it
 * to the presenter. onCreate looks up views from the layout that initView sets, so that layout
 * must be in place first. Leaving the screen may show one exit interstitial before closing.
 */
package com.welvelix.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.Price;
import app.billing2.Sku;
import app.billing3.PriceTextFormatter;
import app.background.AnimationHelper;
import ads.AdPresenter;
import ads.AdPromotionHelper;
import app.concurrent.ThLogger;
import app.config2.Defaults;
import account.pro.ProStatusManager;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.DowngradeType;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;
import com.welvelix.message.common.AppConfig;
import com.welvelix.ui.adapter.ProLicenseUpgradeAdapter;
import com.welvelix.ui.view.ProLicenseBannerType;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;
import license2.LicenseBaseActivity;
import license2.LicenseBaseFragmentActivity;
import license.view.LicenseBaseView;
import registry.HandlesWith;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;
import analytics.Analytics;
import banner.BannerPageTransformer;
import config.ConfigKey;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import xyz.fenvaria.messenger.R;

@HandlesWith(LicenseUpgradePresenter.class)
public class ProLicenseUpgradeActivity extends LicenseBaseFragmentActivity<LicenseBaseView> {
    public static final ThLogger LOG = new ThLogger("ProLicenseUpgradeActivity");

    /**
     * Launch-source extra; when it is null, getAccountEmail reports "Common" and the exit
     * interstitial is allowed.
     */
    public String fromMedia;

    public NestedScrollView scrollView;
    /**
     * SKU the purchase will use; it stays null until showProducts accepts a selection, and while
     * it is null the subscribe click does nothing.
     */
    public Sku selectedItem;

    public View loadingContainer;
    public LinearLayout optionContainer;
    public LinearLayout subscribedContainer;
    public RecyclerView optionList;
    public AppCompatTextView subscribeButton;
    public AppCompatTextView restoreView;
    public TextView priceCommentView;

    public AppCompatTextView descriptionView;


    public AdPromotionHelper interstitialAdHelper;
    /**
     * Set once the exit interstitial has been requested, so later back presses close the screen
     * without another ad.
     */
    public boolean adShown = false;
    /**
     * Started in onCreate and stopped in onDestroy, so it never outlives the screen.
     */
    public ObjectAnimator pulseAnimator;

    /**
     * The extra written here is read back in initView under the same key.
     */
    public static void launch(Context context, String fromMedia) {
        Intent intent = new Intent(context, ProLicenseUpgradeActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        context.startActivity(intent);
    }

    /**
     * After the base handling, brings the purchase options back into view and hides the subscribed
     * panel.
     */
    @Override
    public void showDowngradeConfirm(String sku, DowngradeType downgradeType, String basePlayIabPlanId) {
        super.showDowngradeConfirm(sku, downgradeType, basePlayIabPlanId);
        if (optionContainer != null) {
            optionContainer.setVisibility(View.VISIBLE);
        }
        if (subscribedContainer != null) {
            subscribedContainer.setVisibility(View.GONE);
        }
        if (descriptionView != null) {
            descriptionView.setText(R.string.pc_license_note);
        }
    }

    /**
     * Hides the overlay and the options list and shows the subscribed container together with the
     * license note.
     */
    @Override
    public void showPriceLoading() {
        showLoading(false);
        if (optionContainer != null) {
            optionContainer.setVisibility(View.GONE);
        }
        if (subscribedContainer != null) {
            subscribedContainer.setVisibility(View.VISIBLE);
        }
        if (descriptionView != null) {
            descriptionView.setText(R.string.pc_license_note);
        }
    }

    /**
     * Falls back to Defaults.subscriptionConfig only when remote evaluation returns null; any
     * other result is passed on as its string form.
     */
    @Override
    public String getSkuConfig() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        ConfigKey key = remoteConfigManager.buildKey("app_PlayIabProductItems");
        ConfigObject result = remoteConfigManager.evaluateObject(key);
        return result == null ? Defaults.subscriptionConfig : result.toString();
    }

    /**
     * Rewrites the button label and the bottom price line for one SKU; a null SKU leaves both
     * unchanged. The label is the free-trial text when the SKU is intro-eligible and the continue
     * text otherwise.
     */
    public void updatePriceInfo(Sku selectedSku) {
        if (selectedSku == null) {
            return;
        }
        boolean isFreeTrialEnabled = selectedSku.isIntroEligible();

        if (!isFreeTrialEnabled) {
            subscribeButton.setText(R.string.promotion_update_Continue);
        } else {

            subscribeButton.setText(R.string.pro_license_free_trial);
        }
        selectedSku.getTotalDays();
        Price playPrice = selectedSku.getPlayPrice();
        Currency currency = Currency.getInstance(playPrice.currencyCode);
        BillingPeriod period = selectedSku.getBillingPeriod();
        // Two fixed decimals: an amount of 4.5 formats as "4.50", so a currency whose symbol is
        // "$" gives the money text "$4.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        PriceTextFormatter.getPricePerPeriodText(this, period, currency + decimalFormat.format(playPrice.amount));

        // The price line is written only when a billing period is known; otherwise it keeps its
        // previous text.
        if (period != null) {
            String periodStr = PriceTextFormatter.getEveryPeriodDesc(ProLicenseUpgradeActivity.this, period);
            String moneyStr = currency.getSymbol() + decimalFormat.format(playPrice.amount);
            // Both templates take the money text first and the period text second.
            if (isFreeTrialEnabled) {
                String priceStr = String.format(getResources().getString(R.string.pro_bottom_free_trial), moneyStr,periodStr);
                priceCommentView.setText(priceStr);
            } else {
                String priceStr = String.format(getResources().getString(R.string.pro_bottom_price), moneyStr,periodStr);
                priceCommentView.setText(priceStr);
            }
        }
    }

    /**
     * Called from onCreate, onResume, showSignIn and showPurchaseError, so the panels and the link
     * always follow the current pro status rather than the last presenter callback.
     */
    public void refreshPurchaseState() {
        if (ProStatusManager.getInstance(this).isProActive()) {
            if (subscribedContainer != null) {
                subscribedContainer.setVisibility(View.VISIBLE);
            }
            if (optionContainer != null) {
                optionContainer.setVisibility(View.GONE);
            }
            if (restoreView != null) {
                restoreView.setText(getString(R.string.text_manage_subscription));
                // Manage link: the store's subscription page for this app.
                restoreView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + getPackageName()))));
            }
        } else {
            if (subscribedContainer != null) {
                subscribedContainer.setVisibility(View.GONE);
            }
            if (optionContainer != null) {
                optionContainer.setVisibility(View.VISIBLE);
            }
            if (restoreView != null) {
                restoreView.setText(getString(R.string.restore_purchase));
                // Restore link: a user-started license refresh.
                restoreView.setOnClickListener(v -> getPresenter().setLoading(true));
            }
        }
    }

    /**
     * Returns the launch source, or "Common" when there is none; both analytics events send this
     * value as "scene".
     */
    @Override
    public String getAccountEmail() {
        return fromMedia == null ? "Common" : fromMedia;
    }

    /**
     * The given text is not shown; the call opens a feedback dialog with a null account under a
     * fixed tag instead.
     */
    @Override
    public void showToast(String toast) {
        LicenseBaseActivity.FeedbackDialogFragment feedbackDialogFragment = new LicenseBaseActivity.FeedbackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", null);
        feedbackDialogFragment.setArguments(bundle);
        feedbackDialogFragment.showSafely(ProLicenseUpgradeActivity.this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public void showProducts(List<Sku> items, final SkuSelection selection) {
        LOG.logDebug("showIabItemsSkuList ===> " + items.size());
        // A null selection maps to -1, so it fails the range check below. With three items, an
        // index of 3 also fails and opens the unavailable dialog.
        final int selectedIndex = selection != null ? selection.selectedIndex : -1;
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            // 无法支付
            GPBillingUnavailableDialogFragment fragment = new GPBillingUnavailableDialogFragment();
            fragment.showSafely(this, "GPUnavailableDialogFragment");
            return;
        }
        // Returns before the loading overlay is hidden if the list view was never bound.
        if (optionList == null) {
            return;
        }
        showLoading(false);
        selectedItem = items.get(selectedIndex);

        // Pro: 隐藏订阅方案
        if (!ProStatusManager.getInstance(this).isProActive()) {
            // The list is built only for users who are not pro; pro users still get selectedItem
            // and the button, but no options.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            optionList.setLayoutManager(layoutManager);

            ProLicenseUpgradeAdapter adapter = new ProLicenseUpgradeAdapter();
            optionList.setAdapter(adapter);

            adapter.prices = items;
            adapter.notifyItemChanged(0, Integer.valueOf(items.size() - 1));
            adapter.selectedPrice = selectedItem;
            // Finds where the selected SKU sits by equals; if several entries match, the last one
            // wins.
            for (int i = 0; i < adapter.prices.size(); i++) {
                if (adapter.selectedPrice.equals(adapter.prices.get(i))) {
                    adapter.selectedIndex = i;
                }
            }
            adapter.notifyItemChanged(0, Integer.valueOf(adapter.prices.size() - 1));

            adapter.listener = new ProLicenseUpgradeAdapter.OnPriceSelectListener() {
                @Override
                public void onPriceSelect(Sku price, int position) {
                    // Tapping the SKU that is already selected changes nothing.
                    if (selectedItem != null && selectedItem.equals(price)) {
                        return;
                    }
                    updatePriceInfo(price);
                    selectedItem = price;
                }
            };
            // Fills in the price line for the initial selection, since the listener only fires on
            // later taps.
            updatePriceInfo(selectedItem);
        }
        // The button is made visible in both branches, and scrolling to the bottom brings the
        // button and price line into view.
        subscribeButton.setVisibility(View.VISIBLE);
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sets the edge-to-edge layout, starts loading the interstitial so it can be ready on exit,
     * reads the launch extra, places the close button below the status bar, binds the views and
     * wires the subscribe click.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast"})
    @Override
    public void initView() {
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_pro_license_upgrade);
        View windowContentView = findViewById(R.id.scroll_view);
        // The close button takes the status bar height itself, so only the navigation bar inset pads the
        // content.
        ViewCompat.setOnApplyWindowInsetsListener(windowContentView, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bars.bottom);
            return insets;
        });
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(getWindow());
        com.blankj.utilcode.util.BarUtils.setNavBarColor(getWindow(), 0);

        com.blankj.utilcode.util.BarUtils.transparentNavBar(getWindow());

        // 广告初始化
        interstitialAdHelper = new AdPromotionHelper(this, "I_ProUpgrade");

        interstitialAdHelper.loadAd();

        // 接收其他页面传递过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            fromMedia = intent.getStringExtra("key_from_media");
        }
        scrollView = findViewById(R.id.scroll_view);
        ImageView closeButton = findViewById(R.id.iv_pro_license_upgrade_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        // Asks the platform for its status bar height dimension; an id of 0 means it is absent and
        // the top margin becomes zero.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = getResources().getDimensionPixelSize(resourceId);
            layoutParams.setMargins(0, height, 0, 0);
            closeButton.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(0, 0, 0,
                    0);
            closeButton.setLayoutParams(layoutParams);
        }

        closeButton.setOnClickListener(v -> onBackPressed());
        loadingContainer = findViewById(R.id.fl_pro_license_upgrade_loading_container);
        optionContainer = findViewById(R.id.ll_pro_license_upgrade_option_container);
        subscribedContainer = findViewById(R.id.cl_pro_license_upgrade_subscribed_container);
        optionList = findViewById(R.id.rv_pro_license_upgrade_option);
        subscribeButton = findViewById(R.id.tv_pro_license_upgrade_subscribe);
        descriptionView = findViewById(R.id.tv_pro_license_upgrade_description);
        restoreView = findViewById(R.id.tv_pro_license_upgrade_restore);
        // Underlines the link text through its paint, not through styled text.
        restoreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        restoreView.getPaint().setAntiAlias(true);
        priceCommentView = findViewById(R.id.tv_pro_price_comment);

        // 点击事件
        if (subscribeButton != null) {
            // Hands the selection to the presenter and then logs iab_purchase_start; clicks that
            // arrive before showProducts sets a selection are ignored.
            subscribeButton.setOnClickListener(v -> {
                if (selectedItem != null) {
                    getPresenter().showProductInfo(selectedItem);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scene", getAccountEmail());
                    Sku sku = selectedItem;
                    // Any type other than SUBS is reported as "in_app".
                    map.put("sku_type", sku == null ? "unknown" : sku.skuType == SkuType.SUBS ? "subs" : "in_app");
                    // Whole days since install plus one, with a floor of 1: 36 hours gives
                    // 129600000 / 86400000 = 1, plus 1 = 2, and an install time in the future
                    // still gives 1.
                    map.put("install_days", Math.max(1L, (System.currentTimeMillis() - AppConfig.getInstallTime(this)) / 86400000L + 1L));
                    SharedPreferences sharedPreferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    // Launch count defaults to 0 when it has never been stored.
                    map.put("launch_times", sharedPreferences != null ? sharedPreferences.getInt("launch_times", 0) : 0);
                    Analytics.getInstance().sendEvent("iab_purchase_start", map);
                }
            });
        }

    }


    /**
     * The remote flag defaults to true. When it allows ads, the interstitial appears at most once,
     * only when there is no launch source and AdPresenter agrees. The screen then closes in
     * onAdClosed instead of right away.
     */
    @Override
    public void onBackPressed() {
        AdsManager.getInstance().trackAdScene(AdType.Interstitial, "I_ProUpgrade");

        boolean shouldShowAd = RemoteConfigManager.getInstance().getBoolean("app_ShowIntersAdsExitUpgradePro", true);
        if (shouldShowAd) {
            interstitialAdHelper.onShowRequested("I_ProUpgrade");
            if (!adShown && fromMedia == null && AdPresenter.shouldShow(this, "I_ProUpgrade")) {
                AdPresenter.show(this, "I_ProUpgrade", new AdPresenter.AdCallback() {

                    @Override
                    public void onAdShowed() {
                        interstitialAdHelper.onAdShown("I_ProUpgrade");
                    }

                    @Override
                    public void onAdClosed(boolean adClicked) {
                        ProLicenseUpgradeActivity.super.onBackPressed();
                    }
                });
                // Set right after the request, so a back press while the ad is pending goes to the
                // branch that closes directly.
                adShown = true;
            } else {
                // The second argument is true when the ad was skipped because one was already
                // shown or a launch source exists, and false when AdPresenter declined.
                interstitialAdHelper.onAdNotShown("I_ProUpgrade", adShown || fromMedia != null);
                super.onBackPressed();
            }
        } else {
            // With the flag off, the skip is recorded with a fixed reason before the screen
            // closes.
            AdsManager.getInstance().trackAdSkipped(AdType.Interstitial, "I_ProUpgrade", "should_not_show");
            super.onBackPressed();
        }
    }

    /**
     * After the base setup, configures the banner carousel, logs iab_view with the same scene,
     * install_days and launch_times fields as the purchase event, starts the button pulse and
     * syncs the panels with pro status.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = findViewById(R.id.tvUnUpgradeTipTitle);
        BannerViewPager bannerViewPager = findViewById(R.id.banner);
        BannerPageTransformer scaleInTransformer = new BannerPageTransformer();
        DrawableIndicator indicator = findViewById(R.id.banner_indicator);
        indicator.setForegroundGravity(Gravity.CENTER);
        // These X results set the indicator gap and its sizes.
        int radiusSize = io.fotoapparat.routine.photo.b_2.X(6f);
        indicator.setIndicatorGap(radiusSize);
        int leftRightPadding = io.fotoapparat.routine.photo.b_2.X(5f);
        int topBottomPadding = io.fotoapparat.routine.photo.b_2.X(5f);
        indicator.setIndicatorSize(leftRightPadding, leftRightPadding,
                io.fotoapparat.routine.photo.b_2.X(10f), topBottomPadding);
        indicator.setIndicatorDrawable(R.drawable.ic_pro_license_unselected_indicator, R.drawable.ic_pro_license_selected_indicator);
        bannerViewPager.setAdapter(scaleInTransformer);
        bannerViewPager.setIndicatorView(indicator);
        bannerViewPager.setAutoPlay(true);
        // R8 left three setters with their constant arguments dropped (h, i, f) and one inlined
        // option write (h.a().k = 0); which options they set can't be told, so they are not called.
        bannerViewPager.registerOnPageChangeCallback(new ProLicenseTipPageListener(this, tvTitle));
        // One page for each ProLicenseBannerType constant, in declaration order.
        bannerViewPager.create(Arrays.asList(ProLicenseBannerType.values()));
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", getAccountEmail());
        params.put("install_days",
                Math.max(1L, (System.currentTimeMillis() - AppConfig.getInstallTime(this)) / 86400000L + 1L));
        SharedPreferences sharedPreferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        params.put("launch_times", sharedPreferences != null ? sharedPreferences.getInt("launch_times", 0) : 0);
        analytics.sendEvent("iab_view", params);
        // Scale factors of 0.9 on both axes for the subscribe button pulse.
        pulseAnimator = AnimationHelper.createScaleAnimator(subscribeButton, 0.9f, 0.9f);
        pulseAnimator.start();
        refreshPurchaseState();
    }

    @Override
    public void onDestroy() {
        // The animator is stopped before the base teardown so it no longer drives the button once
        // the screen is destroyed.
        if (null != pulseAnimator) {
            pulseAnimator.pause();
            pulseAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks pro status each time the screen comes back, for example after the subscription
        // page or a purchase flow.
        refreshPurchaseState();
    }



    @Override
    public void showUpgradeSuccess() {
        // INVISIBLE keeps the button's space in the layout, so the content does not shift while
        // the overlay is up.
        subscribeButton.setVisibility(View.INVISIBLE);
        showLoading(true);
    }

    @Override
    public void showSignIn() {
        LOG.logDebug("==> showProLicenseUpgraded");
        // Switches to the subscribed panel first; refreshPurchaseState may switch back if pro
        // status is not yet active, and the toast is shown either way.
        showLoading(false);
        if (optionContainer != null) {
            optionContainer.setVisibility(View.GONE);
        }
        if (subscribedContainer != null) {
            subscribedContainer.setVisibility(View.VISIBLE);
        }
        if (descriptionView != null) {
            descriptionView.setText(R.string.pc_license_note);
        }
        refreshPurchaseState();
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseError(PurchaseError errorMessage) {
        // The toast shows the enum constant's name, not a localized message.
        LOG.logDebug("showPaymentFailed: " + errorMessage.name());
        refreshPurchaseState();
        // Runs after refreshPurchaseState, so the panels are already reset when the message
        // appears.
        Toast.makeText(getApplicationContext(), errorMessage.name(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateUi() {
        // Only hides the overlay; the panels are left as they are.
        showLoading(false);
    }

    /**
     * True shows the overlay and false removes it from the layout; before initView binds the view,
     * the call does nothing.
     */
    public void showLoading(boolean bool) {
        if (loadingContainer == null) {
            return;
        }
        loadingContainer.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

}
