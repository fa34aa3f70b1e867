/*
 * Packs a deferred action into a Runnable. The constructor stores an integer selector, a target
 * and an argument, and run() switches on the selector. Each case casts both objects to the types
 * it expects and invokes one action on them. The cases cover ad retry and consent timeout
 * handling, consent request setup, vendor permission-settings screens, tab and billing callbacks,
 * messenger UI helpers, and forwarding into third-party SDK methods. Callers must pair the
 * selector with objects of the matching types: each case casts without checking, so a mismatch
 * throws ClassCastException only when run() executes, not when the runnable is built.
 */
package app.ads3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velvotra.core.AdsManager;
import com.velvotra.core.ump.UmpConsentStatus;
import com.velvotra.director.ActivityConsentCallback;
import com.velvotra.director.UmpConsentCallback;
import com.applovin.impl.a3_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y4_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Mc;
import com.inmobi.media.O0;
import com.inmobi.media.Q0;
import com.inmobi.media.d2_2;
import com.inmobi.media.f5_2;
import com.inmobi.media.g6;
import com.inmobi.media.h6_2;
import com.inmobi.media.i2_2;
import com.inmobi.media.l6_2;
import com.inmobi.media.u2_2;
import com.inmobi.media.v8_2;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.track.EventTracker;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.tasks.FlagPair;
import app.billing.BillingManager;
import app.billing.PriceQueryCallback;
import app.billing2.BillingPair;
import app.concurrent.ThLogger;
import app.dialog3.PasswordDialog;
import app.permission2.HuaweiPermissionUtil;
import app.permission2.MiuiPermissionUtil;
import app.permission2.OppoPermissionUtil;
import app.tabs.TabController;
import app.tabs.TabFragment;
import app.ump.ConsentCallback;
import app.ump.ConsentDispatcher;
import app.ump.UmpManager;
import app.ump.UmpManager.TimeoutState;
import app.util.AndroidUtils;
import permissionguide.PermissionJumpRunnable;

import remoteconfig.ConfigArray;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;

import xyz.fenvaria.messenger.activity.PrivateActivity;
import xyz.fenvaria.messenger.activity.main.MainSearchHelper;
import xyz.fenvaria.messenger.adapter.message.MessageColorHelper;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;
import xyz.fenvaria.messenger.shared.data.model.Contact;

public final class ActionRunnable implements Runnable {
    /**
     * Second operand. Its required type depends on mConsumerId, for example a RetryCallback for
     * selector 0 or an Activity for selectors 16 to 18.
     */
    public final Object mArg;
    /**
     * Selects the branch in run(). Any value outside 0 to 28 falls through to the default branch,
     * which forwards to SetSecurityPresenter.
     */
    public final int mConsumerId;
    /**
     * First operand, cast in run() to the receiver type of the chosen case, such as AdRetryHelper
     * for 0 or TimeoutState for 1.
     */
    public final Object mTarget;

    /**
     * Stores the three values as given; nothing is checked until run() casts them.
     */
    public ActionRunnable(int consumerId, Object target, Object paramObj) {
        this.mConsumerId = consumerId;
        this.mTarget = target;
        this.mArg = paramObj;
    }

    @Override
    public final void run() {
        // mConsumerId selects which action is run with mTarget and mArg
        switch (this.mConsumerId) {
            // Logs the current count and fires the callback, the same step AdRetryHelper posts as
            // a lambda. This case does not touch retryCount, which scheduleRetry increments.
            case 0:
                AdRetryHelper adRetryHelper = (AdRetryHelper) this.mTarget;
                AdRetryHelper.RetryCallback retryCallback = (AdRetryHelper.RetryCallback) this.mArg;
                AdRetryHelper.LOG.logDebug("==> retryAd, retriedTimes: " + adRetryHelper.retryCount);
                retryCallback.onRetry();
                return;
            // Sets timedOut on the shared TimeoutState before running the optional runnable, so
            // the flag is already true when that runnable executes. A null runnable leaves only
            // the flag set.
            case 1:
                TimeoutState timeoutState = (TimeoutState) this.mTarget;
                Runnable runnable = (Runnable) this.mArg;
                ThLogger thLogger = UmpManager.LOG;
                thLogger.logDebug("Request ump timeout. Force call onError");
                timeoutState.timedOut = true;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            // Starts consent handling for an Activity, after first looking for a per-device test
            // override in remote config.
            case 2:
                Activity activity = (Activity) this.mTarget;
                ConsentCallback consentCallback = (ConsentCallback) this.mArg;
                // Stays null unless the remote UmpTest array has an entry whose gaid equals the
                // current one; null means there is no override.
                FlagPair test1UmpFlagPair = null;
                ThLogger thLogger2 = com.velvotra.director.AdsManager.logger;
                String gaid = com.velvotra.director.AdsManager.gaid;
                // A null gaid and an empty gaid both skip the lookup, but only the null case is
                // logged.
                if (gaid == null) {
                    thLogger2.logDebug("Gaid is null, don't get ump test data");
                } else if (!TextUtils.isEmpty(gaid)) {
                    RemoteConfigManager instance = RemoteConfigManager.getInstance();
                    ConfigArray jsonArray = instance.getJsonArray(instance.buildRawKey("UmpTest"));
                    if (jsonArray != null) {
                        // The break makes the first matching entry win. Missing keys default to
                        // ump_enabled true and debug_eea_enabled false.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ConfigObject optJSONObject = jsonArray.getObject(i);
                            if (optJSONObject != null && gaid.equals(optJSONObject.getString("gaid"))) {
                                test1UmpFlagPair = new FlagPair();
                                // second holds the debug flag and first holds the enabled flag,
                                // matching how they are read back below.
                                test1UmpFlagPair.second = optJSONObject.getBoolean("debug_eea_enabled", false);
                                test1UmpFlagPair.first = optJSONObject.getBoolean("ump_enabled", true);
                                break;
                            }
                        }
                    }
                }
                // Debug mode is on only when an override exists and enables it, for example a
                // matching entry with debug_eea_enabled true.
                UmpManager.debugMode = test1UmpFlagPair != null && test1UmpFlagPair.second;
                // The override decides when it is present; otherwise AndroidUtils.shouldRequestUmp
                // decides. For example, an override with ump_enabled false takes this branch even
                // when shouldRequestUmp would return true.
                if ((test1UmpFlagPair != null ? !test1UmpFlagPair.first : !AndroidUtils.shouldRequestUmp(activity))) {
                    thLogger2.logDebug("umpEnabled not enabled, just call callback.onNetworkRequestComplete and callback.onComplete");
                    // The callback is optional. When it is given, it receives
                    // onNetworkRequestComplete and then onComplete.
                    if (consentCallback != null) {
                        consentCallback.onNetworkRequestComplete();
                        consentCallback.onComplete();
                    }
                    // The consent callback has already completed before the requestUmp call below,
                    // and ad loading starts in the same pass.
                    ActivityConsentCallback activityConsentCallback = new ActivityConsentCallback(activity);
                    UmpManager.requestUmp(activity, new ConsentDispatcher(activityConsentCallback, 0), new androidx.activity.l_2(activityConsentCallback, 3));
                    // The activity is handed to AdsManager before startLoading is called.
                    AdsManager.getInstance().setHeldActivity(activity);
                    AdsManager.getInstance().startLoading();
                    return;
                }
                // The remote flag, which defaults to true, is copied into the th_ump_config
                // preferences before consent handling begins.
                boolean useLastConsentStatusEnabled = RemoteConfigManager.getInstance().getBoolean("UmpUseLastConsentStatusEnabled", true);
                // Mode 0 is private mode, and apply() writes the change asynchronously.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("th_ump_config", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("use_last_consent_status_enabled", useLastConsentStatusEnabled);
                    edit.apply();
                }
                // Computed once and reused, so the start event and UmpConsentCallback agree on
                // whether the status was Unknown before the request.
                boolean statusUnknown = UmpManager.getConsentStatus(activity) == UmpConsentStatus.Unknown;
                if (statusUnknown) {
                    EventTracker.getInstance().sendEvent("th_ump_request_start", null);
                }
                UmpManager.handleUmp(activity, new UmpConsentCallback(consentCallback, activity, statusUnknown));
                return;
            // Cases 3 to 15 and 21 to 23 only unpack the two operands and pass them, target first,
            // to a single SDK method.
            case 3:
                l2_2.z((AppLovinAdClickListener) this.mTarget, (AppLovinAd) this.mArg);
                return;
            case 4:
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl) this.mTarget, (String) this.mArg);
                return;
            case 5:
                ImageViewUtils.b((Uri) this.mTarget, (ImageView) this.mArg);
                return;
            case 6:
                y4_2.e((y4_2) this.mTarget, (a3_2) this.mArg);
                return;
            case 7:
                MemoryGaugeCollector.a((MemoryGaugeCollector) this.mTarget, (Timer) this.mArg);
                return;
            case 8:
                Mc.b((Mc) this.mTarget, (InMobiAdRequestStatus) this.mArg);
                return;
            case 9:
                O0.b((Q0) this.mTarget, (WeakReference) this.mArg);
                return;
            case 10:
                g6.a((g6) this.mTarget, (d2_2) this.mArg);
                return;
            case 11:
                l6_2.a((Map) this.mTarget, (h6_2) this.mArg);
                return;
            case 12:
                u2_2.a((i2_2) this.mTarget, (f5_2) this.mArg);
                return;
            case 13:
                v8_2.y((v8_2) this.mTarget, (AdMetaInfo) this.mArg);
                return;
            case 14:
                SmaatoSdkRepository.m((Consumer) this.mTarget, (Throwable) this.mArg);
                return;
            case 15:
                VastElementView.g((VastElementView) this.mTarget, (String) this.mArg);
                return;
            // Opens the system overlay-permission screen for this package. 500 ms later it posts a
            // PermissionJumpRunnable on the main looper, so that runnable runs after the settings
            // screen has been launched.
            case 16:
                HuaweiPermissionUtil huaweiPermissionUtil = (HuaweiPermissionUtil) this.mTarget;
                Activity activity2 = (Activity) this.mArg;
                ThLogger thLogger4 = HuaweiPermissionUtil.LOG;
                // Throws NullPointerException early if the target is null; the util instance is
                // not otherwise used.
                huaweiPermissionUtil.getClass();
                activity2.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity2.getPackageName())));
                new Handler(Looper.getMainLooper()).postDelayed(new PermissionJumpRunnable(activity2, 1), 500);
                return;
            case 17:
                MiuiPermissionUtil miuiPermissionUtil = (MiuiPermissionUtil) this.mTarget;
                Activity activity3 = (Activity) this.mArg;
                ThLogger thLogger5 = MiuiPermissionUtil.LOG;
                miuiPermissionUtil.getClass();
                // Below API 26 a different guide dialog activity is started. Both variants are
                // started from the given activity.
                if (android.os.Build.VERSION.SDK_INT < 26) {
                    activity3.startActivity(new Intent(activity3, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class));
                    return;
                } else {
                    activity3.startActivity(new Intent(activity3, MiuiAntiKilledGuideDialogActivity.class));
                    return;
                }
            case 18:
                OppoPermissionUtil oppoPermissionUtil = (OppoPermissionUtil) this.mTarget;
                Activity activity4 = (Activity) this.mArg;
                ThLogger thLogger6 = OppoPermissionUtil.LOG;
                oppoPermissionUtil.getClass();
                // Two activities are started back to back: first the overlay settings screen, then
                // a guide dialog addressed by class name within this package.
                activity4.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity4.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                intent.addFlags(268435456);
                intent.putExtra("SayWhat", 3);
                activity4.startActivity(intent);
                return;
            case 19:
                TabController tabController = (TabController) this.mTarget;
                TabFragment tabFragment = (TabFragment) this.mArg;
                ThLogger thLogger7 = TabController.logger;
                tabController.getClass();
                if (!tabFragment.isDetached() && tabFragment.getContext() != null) {
                    String tag = tabFragment.tag;
                    if (tag != null) {
                        tag.equals(tabController.currentTabTag);
                    }
                }
                return;
            // The QueryCallback is cast to PriceQueryCallback, so only that implementation can be
            // passed here. It receives the manager's own productDetailsMap field.
            case 20:
                BillingManager billingManager = (BillingManager) this.mTarget;
                BillingManager.QueryCallback queryCallback = (BillingManager.QueryCallback) this.mArg;
                HashMap productDetailsMap = billingManager.productDetailsMap;
                ((PriceQueryCallback) queryCallback).handlePrices(productDetailsMap);
                return;
            // Wraps the argument in a BillingPair whose second slot is null before handing it to
            // the target.
            case 21:
                ((com.twitter.sdk.android.core.b_2) this.mTarget).b(new BillingPair((com.twitter.sdk.android.core.models.i_2) this.mArg, null));
                return;
            case 22:
                ShowOperationState.a((ShowOperationState) this.mTarget, (UnityAds.UnityAdsShowCompletionState) this.mArg);
                return;
            case 23:
                UnclosedAdDetector.c((UnclosedAdDetector) this.mTarget, (String) this.mArg);
                return;
            // Cases 24 to 28 forward to static messenger helpers. Case 28 reverses the usual order
            // and takes the List as target and the manager as argument.
            case 24:
                PrivateActivity.runSetPasswordDialog((PasswordDialog) this.mTarget, (PrivateActivity) this.mArg);
                return;
            case 25:
                MainSearchHelper.runSearch((MainSearchHelper) this.mTarget, (String) this.mArg);
                return;
            case 26:
                MessageColorHelper.applyContactColors((MessageViewHolder) this.mTarget, (Contact) this.mArg);
                return;
            case 27:
                ContactListFragment.runDisplayAllContacts((ContactListFragment) this.mTarget, (Handler) this.mArg);
                return;
            case 28:
                SmartReplyManager.showSmartReplies((List) this.mTarget, (SmartReplyManager) this.mArg);
                return;
            // Any unlisted selector lands here, so an out-of-range id attempts the
            // SetSecurityPresenter and SecurityQuestionInfo casts.
            default:
                SetSecurityPresenter.forwardShowQuestionInfo((SetSecurityPresenter) this.mTarget, (SecurityQuestionInfo) this.mArg);
                return;
        }
    }
}
