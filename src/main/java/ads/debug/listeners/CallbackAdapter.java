/*
 * Routes callbacks from many interfaces to the single object held in target: each interface method
 * casts target to the one class it serves and forwards to it or works on it directly. A caller
 * must therefore build the instance with the target that matches the interface it registers it
 * under, or the cast throws ClassCastException. Only the two native-ad-loaded methods read type to
 * pick among several target classes; every other method ignores it. Apart from plain forwarding,
 * the methods clear dropped log events in a database, place a copy/share popup beside a chat
 * message, and bind AdMob native ad assets into either a debug screen view or a mediation ad
 * object.
 */
package ads.debug.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import adview.NativeAdLayout;

import analytics.Analytics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import appopen.AppOpenAdShowListener;

import chat.ChatMessageAdapter;
import recommend.RecommendAdapter;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.director.activity.AdsDebugActivity;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;
import com.facebook.internal.u0;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;
import com.welvelix.chatai.sample.ui.SampleActivity;
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.message.common.PermissionGuide;

import remoteconfig.ConfigKeyResolver;

import app.dialog3.AdShowedListener;
import app.dialog3.ExitDialogFragment;
import app.dialog3.RateDialogFragment;

import ads.gam.GamNativeAd;

import permissionguide.AppNameProvider;

import helper.ChatHelper;

import home.HomeUserNotNetworkDialogFragment;

import admodel.ImpressionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.concurrent.ThLogger;

import org.json.JSONObject;

import persistence.CursorQuery;

import app.history.ActionClickListener;
import popup.ShareClickListener;

import license.view.LicenseBaseView;

import retry.RetryMessageListener;

import ads.appopen.AdRevenueReporter;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;

public final class CallbackAdapter
        implements
        NativeAd.OnNativeAdLoadedListener,
        AdsManager.NativeAdLoadedCallback,
        AdsListenerList.ListenerVisitor,
        CursorQuery.CursorListener,
        Predicate,
        ChatMessageAdapter.OnItemClickListener,
        RecommendAdapter.ItemListener,
        ThinkDialogFragment.Builder.ViewBinder,
        ConfigKeyResolver.KeyExistence,
        TitleBar.OnTitleButtonClickListener,
        ActivityResultCallback,
        InputNumberDialog.OnAddPrivateNumberListener,
        RateDialogFragment.RateDialogListener {
    /**
     * Selects the target class in the onNativeAdLoaded methods; the other callbacks do not read
     * it.
     */
    public final int type;
    /**
     * Receiver of every callback, cast per method, so its runtime class must suit the interface in
     * use.
     */
    public final Object target;

    /**
     * Both values are final, so one instance serves one target and one type for its whole life.
     */
    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean exists(String s) {// key existence check
        // True when the JSON object has the key, even if the mapped value is JSON null.
        return ((JSONObject) this.target).has(s);
    }

    @Override
    public void addOnAddPrivate(String phoneNumber) {
        // Hands the typed number straight to the fragment's static handler, passing the fragment
        // explicitly.
        PrivateContactListFragment.onPhoneNumberEntered(
                (PrivateContactListFragment) this.target, phoneNumber);
    }

    @Override
    public Object apply(Object obj) {// clears dropped log events and records the metrics upload time
        // Runs against the database passed in, with the clock taken from the query object held in
        // target.
        CursorQuery cursorQuery = (CursorQuery) this.target;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;

        // Throws NullPointerException before any SQL runs if target is null.
        cursorQuery.getClass();
        // Deletes every row of the dropped-events table, with no WHERE clause.
        sqLiteDatabase
                .compileStatement("DELETE FROM log_event_dropped")
                .execute();
        // The upload time is concatenated into the SQL as a long in milliseconds; it has no quotes
        // and no bound parameter.
        sqLiteDatabase
                .compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + cursorQuery.clock.getTime()).execute();
        // Returns null because the work is done only through the two statements' side effects.
        return null;
    }

    @Override
    public void onActivityResult(Object obj) {// handle part of activity result callback
        CreateConversationActivity.handleActivityResult(
                (CreateConversationActivity) this.target, (ActivityResult) obj);
    }

    @Override
    public void onRateSubmitted() {
        // The rating result itself is ignored; submitting always leads to the feedback email flow.
        GlobalSettingFragment.sendFeedbackEmail(
                (GlobalSettingFragment) this.target);
    }

    @Override
    public void visit(AdsManager.AdEventListener adEventListener) {
        ImpressionData impressionData = (ImpressionData) this.target;
        ThLogger thLogger = AdRevenueReporter.logger;
        // The impression data in target is passed unchanged to each visited ad listener.
        adEventListener.onAdRevenuePaid(impressionData);
    }


    /**
     * Dispatches on the clicked view's id: retry dialog, copy/share popup, upgrade tracking,
     * rewarded ad, or sample picker. data is the message text and p its position; both are passed
     * on only for the retry and popup cases.
     */
    public void handleItemClick(View v, String data, int p) {
        ChatAndMessageActivity activity = (ChatAndMessageActivity) this.target;
        ThLogger thLogger = ChatAndMessageActivity.log;

        activity.getClass();
        int id = v.getId();
        if (id == R.id.iv_attention) {
            HomeUserNotNetworkDialogFragment dialogFragment = new HomeUserNotNetworkDialogFragment();
            // The dialog's listener receives the message and its position, so the retry acts on
            // that exact item.
            dialogFragment.listener = new RetryMessageListener(activity, data, p);
            dialogFragment.showSafely(activity, "HomeUserNotNetworkDialogFragment");
        } else if (id == R.id.tv_user_msg || id == R.id.tv_robot_msg) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_popupwindow_message, null, false);
            LinearLayout ll_copy = contentView.findViewById(R.id.ll_copy);
            LinearLayout ll_share = contentView.findViewById(R.id.ll_share);
            // The final true makes the popup focusable, so it takes input while shown.
            PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setTouchable(true);
            window.setTouchInterceptor(new u0(2));
            final int[] pos = new int[2];
            final int[] point = new int[2];
            final int[] res = new int[2];
            v.getLocationOnScreen(point);
            int height = v.getHeight();
            int screenHeight = v.getContext().getResources().getDisplayMetrics().heightPixels;
            int width2 = v.getContext().getResources().getDisplayMetrics().widthPixels;
            // Measuring with unspecified specs (0, 0) gives the popup's natural size before it is
            // shown, which the placement below needs.
            contentView.measure(0, 0);
            res[1] = contentView.getMeasuredHeight();
            // not enough room below the message: show the popup above it
            boolean isDown = screenHeight - point[1] - height < res[1];
            // User messages put the popup 20 px from the right screen edge; robot messages keep x
            // = 0.
            if (v.getId() == R.id.tv_user_msg)
                pos[0] = width2 - contentView.getMeasuredWidth() - 20;
            // Example on a 2000 px high screen with the message top at 1800 and height 100, popup
            // 300: the gap below is 100 < 300, so y = 1800 − 300 + 80 = 1580. With the top at 500
            // the gap is 1400, so y = 500 + 100 − 20 = 580.
            if (isDown) {
                pos[1] = point[1] - res[1] + 80;
            } else {
                pos[1] = point[1] + height - 20;
            }
            // The extra 20 px applies in both branches, so the examples end at 1560 and 560.
            pos[1] -= 20;
            int[] loc_int = new int[2];
            v.getLocationOnScreen(loc_int);
            // Coordinates are absolute screen pixels from the top-left, matching
            // getLocationOnScreen.
            window.showAtLocation(v, Gravity.START | Gravity.TOP, pos[0], pos[1]);

            // Both actions receive the window so each can dismiss the popup after acting.
            ll_copy.setOnClickListener(new ActionClickListener(data, 0, activity, window));
            ll_share.setOnClickListener(new ShareClickListener(data, activity, window));
        } else if (id == R.id.rv_tv_btn_upgrade) {
            Analytics tracker = Analytics.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            // If the prefs are null or the key is missing, 3 free sends are assumed; send_for_free
            // is true only when the count is above 0, so a stored 0 sends false.
            SharedPreferences sharedPreferences1 = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            params.put("send_for_free", (sharedPreferences1 != null ? sharedPreferences1.getInt("count_message_send_free", 3) : 3) > 0);
            tracker.sendEvent("CLK_CardUpgrade", params);
            throw new IllegalArgumentException("You must call init method first!");
        } else if (id == R.id.rv_tv_btn_reward) {
            Analytics tracker = Analytics.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            tracker.sendEvent("CLK_CardWatchADS", params);
            // Tapping the reward card always logs the click first; the ad is shown only when a
            // rewarded ad is ready, otherwise the helper's unavailable handler runs.
            if (AdsManager.getInstance().isRewardedAdReady()) {
                ChatHelper chatHelper = activity.chatHelper;
                if (AdsManager.getInstance().isRewardedAdReady()) {
                    AdsManager adsManager = AdsManager.getInstance();
                    // The listener is an inner class of the helper, bound to this chatHelper, and
                    // the ad uses the helper's own activity and scene.
                    ChatHelper.RewardedAdListener listener = chatHelper.new RewardedAdListener();
                    adsManager.showRewardedAd(chatHelper.activity, chatHelper.scene, listener);
                } else {
                    chatHelper.onRewardedAdUnavailable();
                }
            } else {
                activity.chatHelper.onRewardedAdUnavailable();
            }
        } else if (id == R.id.rv_tv_btn_sample) {
            // Opens the sample picker only while sending is allowed; the result comes back under
            // request code 256.
            if (activity.canSendMessage) {
                activity.startActivityForResult(new Intent(activity, SampleActivity.class), 256);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.robot_replay), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tints the panel background and sets the illustration, both read from the target as a
     * permission slide.
     */
    @Override
    public void applyBrandingToView(View view) {// handle branding image
        final AppNameProvider provider = (AppNameProvider) this.target;
        final int i = OnePlusAntiKilledGuideDialogActivity.OnePlusAntiKilledDialogFragment.DEFAULT_MODE;
        ((ImageView) view.findViewById(R.id.iv_background_panel)).setColorFilter(((PermissionGuide.PermissionSlide) provider).getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(((PermissionGuide.PermissionSlide) provider).getIllustration());
    }

    @Override
    public void onTitleBarAction(View view, TitleBar.TitleButton titleButton, int i) {
        // Any title button tap, whichever button or index, only switches the presenter's view to
        // its loading state.
        DemoLicenseUpgradeActivity demoLicenseUpgradeActivity = (DemoLicenseUpgradeActivity) this.target;
        ThLogger thLogger = DemoLicenseUpgradeActivity.LOG;
        ((LicenseBaseView) demoLicenseUpgradeActivity.getPresenter()).setLoading(true);
    }

    @Override
    public void onNativeAdLoaded() {// handle native ads loaded listener
        // Type 1 targets the native app-open screen, 11 the exit dialog, and any other value the
        // security screen.
        switch (this.type) {
            case 1: {
                // The container is made visible before the ad is drawn into it, with the layout
                // ids for a type-10 native view.
                NativeAppOpenActivity activity = (NativeAppOpenActivity) this.target;
                activity.adContainer.setVisibility(View.VISIBLE);
                activity.nativeAdPresenter.showAd(activity.adContainer,
                        new NativeAdLayout(R.layout.view_ads_native_10, R.id.v_mediaViewContainer,
                                text.messenger.sms.messaging.mms.R.id.iv_icon,
                                text.messenger.sms.messaging.mms.R.id.tv_title,
                                text.messenger.sms.messaging.mms.R.id.tv_body,
                                text.messenger.sms.messaging.mms.R.id.v_options,
                                text.messenger.sms.messaging.mms.R.id.btn_cta),
                        activity.scene, new AppOpenAdShowListener(activity));
                return;
            }
            case 11: {
                ExitDialogFragment exitDialog = (ExitDialogFragment) this.target;
                AdsManager.NativeAdPresenter presenter = exitDialog.nativeAdPresenter;
                // Draws the ad only when a presenter exists and reports it loaded; otherwise the
                // callback does nothing.
                if (presenter != null && presenter.isLoaded()) {
                    exitDialog.adContainer.setVisibility(View.VISIBLE);
                    // Clearing the container first stops repeated callbacks from stacking several
                    // ad views.
                    exitDialog.adContainer.removeAllViews();
                    exitDialog.nativeAdPresenter.showAd(exitDialog.adContainer,
                            new NativeAdLayout(R.layout.view_ads_native_3, R.id.v_mediaViewContainer,
                                    text.messenger.sms.messaging.mms.R.id.iv_icon,
                                    text.messenger.sms.messaging.mms.R.id.tv_title,
                                    text.messenger.sms.messaging.mms.R.id.tv_body,
                                    text.messenger.sms.messaging.mms.R.id.v_options,
                                    text.messenger.sms.messaging.mms.R.id.btn_cta),
                            "N_ExitApp", new AdShowedListener(exitDialog));
                }
                return;
            }
            default:
                // The default case casts to the security screen, so a wrong type value fails at
                // this cast.
                SetSecurityActivity.loadAdsDelayed(
                        (SetSecurityActivity) this.target);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Forwards the string to the checker's static test, passing the checker in target.
        return AppConfigChecker.a((AppConfigChecker) this.target, (String) obj);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {// call back after admob native ads loaded
        MediaView mediaView;
        int type = this.type;
        Object target = this.target;
        // Type 0 fills the debug screen's view; any other type copies assets into the mediation ad
        // object.
        switch (type) {
            case 0:
                AdsDebugActivity adsDebugActivity = (AdsDebugActivity) target;
                ThLogger thLogger = AdsDebugActivity.LOG;

                adsDebugActivity.getClass();
                AdsDebugActivity.LOG.d("==> onAdLoaded");

                // Destroys the previously held ad before replacing it, so the activity keeps only
                // one live native ad.
                NativeAd nativeAd2 = adsDebugActivity.nativeAd;
                if (nativeAd2 != null) {
                    nativeAd2.destroy();
                }
                adsDebugActivity.nativeAd = nativeAd;
                ViewGroup viewGroup = adsDebugActivity.findViewById(R.id.native_ad_container);
                viewGroup.removeAllViews();
                // Inflated with the container as parent but not attached, so its layout params
                // apply before the addView at the end.
                NativeAdView adView = (NativeAdView) adsDebugActivity.getLayoutInflater().inflate(R.layout.admob_native_ad_unified, viewGroup, false);

                mediaView = adView.findViewById(R.id.ad_media);
                // Each asset view is registered with the ad view so the SDK can track it and
                // handle clicks.
                adView.setMediaView(mediaView);
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // Headline and media are set without null checks; the optional assets below are
                // checked one by one.
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // Missing text assets use INVISIBLE so their space stays in the layout; only the
                // icon uses GONE and collapses.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Registering the ad after all assets are bound ties the filled views to this ad.
                adView.setNativeAd(nativeAd);

                nativeAd.getMediaContent().getVideoController();
                // Video lifecycle logging is attached only when the media content has video.
                if (!(nativeAd.getMediaContent() == null || !nativeAd.getMediaContent().hasVideoContent())) {

                    nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoPlaybackLogger());
                }

                // The view is attached and the container shown only after binding finishes.
                viewGroup.addView(adView);
                viewGroup.setVisibility(View.VISIBLE);
                return;


            default:
                // Each optional asset is copied only when present, so the mediation object keeps
                // its own default for any missing one.
                GamNativeAd gamNativeAd = (GamNativeAd) target;

                gamNativeAd.getClass();
                Log.d("$GamNativeAd", "onAdLoaded");

                String headline = nativeAd.getHeadline();
                if (headline != null) {
                    gamNativeAd.setHeadline(headline);
                }

                String body = nativeAd.getBody();
                if (body != null) {
                    gamNativeAd.setBody(body);
                }

                String callToAction = nativeAd.getCallToAction();
                if (callToAction != null) {
                    gamNativeAd.setCallToAction(callToAction);
                }

                NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    gamNativeAd.setIcon(new GamNativeAd.ImageWrapper(icon));
                }

                List<NativeAd.Image> images = nativeAd.getImages();
                // Each SDK image is wrapped so the list matches the older image type the mediation
                // object expects; an empty list is skipped.
                if (images.size() > 0) {
                    List<com.google.android.gms.ads.formats.NativeAd.Image> imageList = new ArrayList<>();
                    for (NativeAd.Image image : images) {
                        GamNativeAd.ImageWrapper imageWrapper = new GamNativeAd.ImageWrapper(image);
                        imageList.add(imageWrapper);
                    }
                    gamNativeAd.setImages(imageList);
                }

                Double starRating = nativeAd.getStarRating();
                if (starRating != null) {
                    gamNativeAd.setStarRating(nativeAd.getStarRating());
                }

                String store = nativeAd.getStore();
                if (store != null) {
                    gamNativeAd.setStore(nativeAd.getStore());
                }

                String advertiser = nativeAd.getAdvertiser();
                if (advertiser != null) {
                    gamNativeAd.setAdvertiser(nativeAd.getAdvertiser());
                }

                String price = nativeAd.getPrice();
                if (price != null) {
                    gamNativeAd.setPrice(nativeAd.getPrice());
                }

                // A new choices view is built from the mediation configuration's context and set
                // as the ad's choices content.
                gamNativeAd.adChoicesView = new AdChoicesView(gamNativeAd.configuration.getContext());
                gamNativeAd.setAdChoicesContent(gamNativeAd.adChoicesView);

                // Override click handling means clicks are handled by the SDK and not reported by
                // the mediation object itself.
                gamNativeAd.setOverrideClickHandling(true);

                // The loaded ad is kept, and the load callback's success result is stored as the
                // callback for later ad events.
                gamNativeAd.unifiedNativeAd = nativeAd;
                gamNativeAd.callback = gamNativeAd.loadCallback.onSuccess(gamNativeAd);

                return;
        }
    }

}
