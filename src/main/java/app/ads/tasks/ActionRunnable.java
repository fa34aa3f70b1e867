/*
 * Packs an integer action code with two untyped operands, so one Runnable class can carry many
 * different deferred calls, for example through View.post or a Handler. run switches on action and
 * casts target and argument to the types that branch needs. A mismatched type throws
 * ClassCastException only when run executes, not when the task is built. Some branches do their
 * own work: storing the advertising id, filling a top bar with the app's icon and name, showing an
 * update image, or opening autostart and permission-guide screens. The rest forward the pair to a
 * static method elsewhere.
 */
package app.ads.tasks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.concurrent.ThLogger;

import appupdate.DetachSafeRunnable;
import app.appupdate.ImageLoadCallback;
import appupdate.UpdateDialogFragment;

import app.dialog3.MessengerDialog;
import app.dialog3.RequestCallInfoDialogFragment;

import app.dispatch.DispatchRunnable;

import app.permission2.MiuiPermissionUtil;
import app.permission2.OppoPermissionUtil;

import com.velvotra.director.AdsManager;
import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;
import com.applovin.impl.p0_2;
import com.applovin.impl.sdk.r_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.storage.q_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.E0;
import com.inmobi.media.Ic;
import com.inmobi.media.Mc;
import com.inmobi.media.P1;
import com.inmobi.media.Q0;
import com.inmobi.media.Q5;
import com.inmobi.media.k_2;
import com.inmobi.media.r1_2;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import license.ids.AdvertisingIdHelper;

import org.json.JSONObject;

import permissionguide.PermissionGuideRunnable;

import smartreply.SmartReplySuggestions;

import ui.clicks.GetQuestionInfoTask;

import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.main.MainRequestController;
import xyz.fenvaria.messenger.api.entity.LoginResponse;
import xyz.fenvaria.messenger.api.implementation.ActivateActivity;
import xyz.fenvaria.messenger.feature.reminder.SetReminderActivity;
import xyz.fenvaria.messenger.feature.reminder.SetReminderActivity$initReminderContactEditView$1$2;
import xyz.fenvaria.messenger.fragment.message.ConversationInformationUpdater;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager$initSendbar$7;

@SuppressWarnings("deprecation")
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Codes 0 to 20 and 22 to 28 have their own cases.
     */
    public final int action;
    /**
     * First operand; its runtime type must match what the chosen branch casts it to.
     */
    public final Object target;
    /**
     * Second operand, cast per branch; for branches 18 to 20 it is the Activity used to launch
     * screens.
     */
    public final Object argument;

    public ActionRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                AdvertisingIdClient.Info adInfo = (AdvertisingIdClient.Info) target;
                Runnable runnable = (Runnable) argument;
                // The id is stored in the static AdsManager.advertisingId before the optional
                // follow-up runs, so that follow-up can already read the new value; a null
                // argument means there is no follow-up.
                AdsManager.advertisingId = adInfo.getId();
                String message = "Gaid: " + AdsManager.advertisingId;
                AdsManager.LOG.info(message);
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 1: {
                // Reads the host app's own icon and label and hands each to its view by posting a
                // task, so the view changes on the UI thread even when run executes elsewhere.
                NativeAppOpenTopBar bar = (NativeAppOpenTopBar) target;
                Context context = (Context) argument;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                Drawable drawable;
                // Any failure loading the icon is logged and treated as no icon, so only the icon
                // update is skipped and the name is still applied.
                try {
                    drawable = packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(packageManager);
                } catch (Exception e) {
                    AppUtils.LOG.warn(null, e);
                    drawable = null;
                }
                if (drawable != null) {
                    bar.appIconView.post(new GetQuestionInfoTask(0, bar, drawable));
                }
                // A null app name leaves the name view untouched.
                String str = AppUtils.getAppName(context, context.getPackageName());
                if (str != null) {
                    bar.appNameView.post(new DispatchRunnable(3, bar, str));
                    return;
                }
                return;
            }
            // Cases 2 to 16 only forward target and argument to a static method of another class,
            // each cast to the types written in that call.
            case 2:
                com.applovin.impl.adview.a_2.q((com.applovin.impl.adview.a_2) target, (AppLovinAd) argument);
                return;
            case 3:
                p0_2.f((p0_2) target, (Activity) argument);
                return;
            case 4:
                r_2.c((r_2) target, (List) argument);
                return;
            case 5: {
                ImageView view = (ImageView) target;
                ImageViewUtils.f((Uri) argument, view);
                return;
            }
            case 6:
                CrashlyticsCore.h((CrashlyticsCore) target, (String) argument);
                return;
            case 7:
                ImageDownload.a((ImageDownload) target, (TaskCompletionSource) argument);
                return;
            case 8:
                MemoryGaugeCollector.b((MemoryGaugeCollector) target, (Timer) argument);
                return;
            case 9:
                ((q_2) target).c(argument);
                return;
            case 10:
                Ic.a((Ic) target, argument);
                return;
            case 11:
                Mc.a((Mc) target, (InMobiAdRequestStatus) argument);
                return;
            case 12:
                P1.x((P1) target, (AdMetaInfo) argument);
                return;
            case 13:
                Q0.a((Q0) target, (JSONObject) argument);
                return;
            case 14:
                Q5.a((Q5) target, (E0) argument);
                return;
            case 15:
                r1_2.b((k_2) target, (String) argument);
                return;
            case 16:
                SmaatoSdkRepository.e((Consumer) target, (AdResponse) argument);
                return;
            case 17: {
                ImageLoadCallback callback = (ImageLoadCallback) target;
                Bitmap bitmap = (Bitmap) argument;
                // The callback must be a DetachSafeRunnable, because its dialog is reached through
                // that cast; any other ImageLoadCallback throws ClassCastException.
                UpdateDialogFragment dialog = ((DetachSafeRunnable) callback).dialog;
                // A detached fragment's views are left alone, so a bitmap that arrives after the
                // dialog was detached is dropped.
                if (!dialog.isDetached()) {
                    dialog.indicatorImage.setImageBitmap(bitmap);
                    dialog.indicatorImage.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 18: {
                Activity activity = (Activity) argument;
                Intent intent = null;
                // API 27 and newer open MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity, and API
                // 26 and lower open HuaweiAntiKilledGuideDialogActivity. For example, on API 26
                // the test 26 > 26 is false, which gives the Huawei guide.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    intent = new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class);
                } else {
                    intent = new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class);
                }
                activity.startActivity(intent);
                return;
            }
            case 19: {
                Activity activity = (Activity) argument;
                try {
                    // If no activity handles this action, startActivity throws
                    // ActivityNotFoundException, which is logged and also skips posting the guide
                    // below.
                    Intent intent = new Intent("miui.intent.action.OP_AUTO_START");
                    activity.startActivity(intent);

                    // The guide runnable goes to the main looper 200 ms later, so it runs after
                    // the launched screen has had that long to appear.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new PermissionGuideRunnable(activity, 1), 200);
                } catch (ActivityNotFoundException e) {
                    // Eat
                    MiuiPermissionUtil.LOG.error(null, e);
                }
                return;
            }
            case 20: {
                OppoPermissionUtil util = (OppoPermissionUtil) target;
                Activity activity = (Activity) argument;
                ThLogger logger = OppoPermissionUtil.LOG;
                String className = "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity";
                // When util.supported is set, the safe-center screen is tried first and a failure
                // there is only logged. The guide dialog then opens in either case.
                if (util.supported) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setAction("com.oppo.safe.permission.PermissionTopActivity");
                        activity.startActivity(intent2);
                    } catch (Exception e) {
                        // Eat
                        logger.error("OppoPermissionUtil open safe center failed", e);
                    }

                    // Targets the guide dialog activity by class name inside this app's own
                    // package, adds FLAG_ACTIVITY_NEW_TASK, and passes 49 in the SayWhat extra.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(activity.getPackageName(), className));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SayWhat", 49);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", e);
                    }
                } else {
                    // Otherwise the startup manager action is tried. The guide with id 3 is shown
                    // only if that launch did not throw, because the exception skips the call that
                    // follows.
                    Intent intent = new Intent("android.intent.action.startup_manager");
                    try {
                        activity.startActivity(intent);
                        CommonGuideDialogActivity.showGuideById(3, activity);
                    } catch (Exception e) {
                        // Eat
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", e);
                    }
                }
                return;
            }
            case 22: {
                // Delivers an advertising-id result to its callback on whatever thread runs this
                // task.
                AdvertisingIdHelper.IdCallback callback = (AdvertisingIdHelper.IdCallback) target;
                AdvertisingIdHelper.IdResult result = (AdvertisingIdHelper.IdResult) argument;
                callback.onComplete(result);
                return;
            }
            // Cases 23 to 28 and the default forward to app screens and managers. Case 27 takes
            // the String as target and the updater as argument, the reverse of the others.
            case 23:
                MessengerActivity.handleDialog((MessengerDialog) target, (MessengerActivity) argument);
                return;
            case 24:
                MainRequestController.dispatchCallInfoDialog((MainRequestController) target, (RequestCallInfoDialogFragment) argument);
                return;
            case 25:
                ActivateActivity.handleLoginResponse((ActivateActivity) target, (LoginResponse) argument);
                return;
            case 26:
                SetReminderActivity$initReminderContactEditView$1$2.applyContact((SetReminderActivity) target, (String) argument);
                return;
            case 27:
                ConversationInformationUpdater.applyUpdate((String) target, (ConversationInformationUpdater) argument);
                return;
            case 28:
                SmartReplyManager.applySuggestions((SmartReplyManager) target, (SmartReplySuggestions) argument);
                return;
            default:
                // Reached for every action without a case, including 21, codes above 28 and
                // negative codes.
                SendMessageManager$initSendbar$7.handleSelection((SendMessageManager) target, (ArrayList) argument);
                return;
        }
    }
}
