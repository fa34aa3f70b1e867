/*
 * DispatchRunnable packs a case number, a target and an argument into one Runnable, so that many
 * unrelated deferred actions can share one class. When run() executes, it casts both objects to
 * the types its case expects and then acts. Most cases only forward to a static helper on the
 * target's class. A few carry their logic inline: handing a native ad to a presenter or parking
 * the presenter, treating a stalled ad show as failed, finishing batched graph requests, showing a
 * date-format error, completing a task from a runnable, opening settings screens, and failing a
 * chat request. Whoever builds the runnable must pair caseId with matching types, because a
 * mismatch throws ClassCastException only when run() executes.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Pair
import android.widget.RelativeLayout

import androidx.core.app.m0_2

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r1_2
import com.applovin.mediation.MaxAd
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.g0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.concurrent.g_2
import com.google.firebase.concurrent.`g_2$a`
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.google.firebase.storage.`StorageKt$a`
import com.google.firebase.storage.StorageTask
import com.inmobi.media.C1
import com.inmobi.media.G6
import com.inmobi.media.X5
import com.inmobi.media.wa_2
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.lib_network.okhttp.exception.OkHttpException

import java.io.IOException
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.channels.q_2

import ads.pangle.BasePangleBenchAdProvider
import advertising.AdsConfigManager
import advertising.ShowAdCallback
import com.velvotra.core.AdsManager
import com.velvotra.core.PresenterStack
import app.permission2.HuaweiPermissionUtil
import app.permission2.MiuiPermissionUtil
import chat2.ChatRequestCallback
import graph.RequestBatch
import network.ResponseCallback
import remoteconfig.ConfigObject
import remoteconfig.ConfigReader

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.ComposeContactsProvider
import xyz.fenvaria.messenger.fragment.ListFragment
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment
import xyz.fenvaria.messenger.fragment.camera.FotoapparatFragment
import xyz.fenvaria.messenger.fragment.camera.FotoapparatFragmentAction
import xyz.fenvaria.messenger.shared.service.ApiDownloadService

/**
 * Runs one of several deferred actions, selected by [caseId], on [target] with [argument].
 */
class DispatchRunnable(val caseId: Int, val target: Any?, val argument: Any?): Runnable {
    /**
     * Each branch casts target and argument for its own use, and some shadow argument with a cast
     * local. An unknown caseId is not rejected; it falls to the download-notification branch.
     */
    override fun run() {
        when(caseId) {
            0 -> {
                target as AdsManager
                val argument = argument as AdsManager.NativeAdPresenter
                // A presenter destroyed before this runs is dropped; it is neither consumed nor
                // queued.
                if(!argument.destroyed) {
                    if(target.nativeAd.isReady()) {
                        AdsManager.LOG.logDebug("Native ad is ready, consume ad directly")
                        target.nativeAd.consume(argument)
                    } else {
                        AdsManager.LOG.logDebug("Native ad is not ready, push presenter")
                        // Without a ready ad, the presenter is pushed onto the process-wide
                        // PresenterStack instead of being discarded.
                        PresenterStack.getInstance().presenters.push(argument)
                    }
                }
            }
            // This is a check after a show attempt: if isShowing is still true when this runs, the
            // show is treated as failed and the provider is reset.
            1 -> {
                var shouldLoad = false
                target as BasePangleBenchAdProvider
                val argument = argument as ShowAdCallback?
                if(target.isShowing) {
                    target.logError("Call showAd for 2s, but no callback called. Just call onAdFailedToShow, id: " + target.currentAd.id + ", ecpm: " + target.currentAd.ecpm)
                    // The callback may be null, in which case only the provider is reset.
                    argument?.onAdFailedToShow()
                    target.isShowing = false
                    // isShowing is cleared before the ad is destroyed, so a later run of this
                    // check finds it false and does nothing.
                    target.destroyAd()
                    // shouldLoad stays false unless a config exists and the value read under
                    // "AdClosed" parses as true; false is the default passed to getBoolean.
                    val config: ConfigObject? = AdsConfigManager.getInstance().config
                    if(config != null) {
                        val context: ConfigReader = config.context
                        val key = context.getString(config.json, "AdClosed", null)
                        val parser = context.parser
                        shouldLoad = parser.getBoolean(key, false)
                    }
                    if(shouldLoad) {
                        target.loadAd()
                    } else {
                        BasePangleBenchAdProvider.LOG.logDebug("Should not load ad after ad failed to show by config: shouldAutoLoadAfterAdClosed")
                    }
                }
            }
            // Cases 2–5 and 9–18 only cast and forward to a static method on the target's class;
            // their behaviour lives there.
            2 -> {
                AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity, argument as h2_2)
            }
            3 -> {
                h2_2.c(target as h2_2, argument as Context)
            }
            4 -> {
                MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2, argument as MaxAd)
            }
            5 -> {
                r1_2.d(target as com.applovin.impl.adview.g_2, argument as Runnable)
            }
            6 -> {
                // target holds (callback, response) pairs and argument is the batch. Every
                // per-request callback completes before any batch callback hears that the batch
                // finished. An element that is not such a Pair throws and stops the remaining
                // callbacks.
                val callbacks = target as ArrayList<*>
                val requests = argument as RequestBatch
                for(p in callbacks) {
                    p as Pair<*, *>
                    val callback = p.first as GraphRequest.Callback
                    val graphResponse = p.second as GraphResponse
                    callback.onCompleted(graphResponse)
                }
                for(l in requests.callbacks) {
                    l.onBatchCompleted(requests)
                }
            }
            7 -> {
                // Builds a three-line error on the watcher's TextInputLayout: the generic
                // invalid-format text, the usage text with the input filled in, and an example
                // formatted from the current date.
                val formatWatcher = target as com.google.android.material.datepicker.d_2
                val input = argument as String
                val textInputLayout: TextInputLayout = formatWatcher.a
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = context.getString(R.string.mtrl_picker_invalid_format_use)
                // Spaces become U+00A0 no-break spaces so the quoted value is not broken across
                // lines; for example, "dd mm yyyy" stays on one line.
                val useMessage = String.format(useFormat, input.replace(' ', '\u00a0'))
                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The example uses the watcher's own formatter on today's date, so the hint always
                // matches the pattern the user must type.
                val today = Date(g0_2.f().timeInMillis)
                val exampleMessage = String.format(exampleFormat, formatWatcher.c.format(today).replace(' ', '\u00a0'))
                textInputLayout.error = invalidFormat + "\n" + useMessage + "\n" + exampleMessage
                formatWatcher.a()
            }
            8 -> {
                // Runs target and reports the outcome through the completer's owner: h(null) after
                // a normal return, j(e) with the caught exception. A Throwable that is not an
                // Exception escapes run() without being reported.
                target as Runnable
                val completer = argument as g_2.b_2
                try {
                    target.run()
                    (completer as `g_2$a`).`this$0`.h(null)
                } catch (e : Exception) {
                    (completer as `g_2$a`).`this$0`.j(e)
                }
            }
            9 -> {
                CrashlyticsCore.c(target as CrashlyticsCore, argument as Throwable)
            }
            10 -> {
                FirebaseMessaging.e(target as FirebaseMessaging, argument as TaskCompletionSource<*>)
            }
            11 -> {
                CpuGaugeCollector.a(target as CpuGaugeCollector, argument as Timer)
            }
            12 -> {
                `StorageKt$a`.m(target as q_2<*>, argument as StorageTask<*>.SnapshotBase)
            }
            13 -> {
                C1.a(target as C1, argument as RelativeLayout)
            }
            14 -> {
                G6.a(target as G6, argument as Context)
            }
            15 -> {
                X5.a(target as X5, argument as String)
            }
            16 -> {
                wa_2.a(target as on.l_2, argument as wa_2)
            }
            17 -> {
                LinkHandler.c(target as LinkHandler, argument as List<*>)
            }
            18 -> {
                EventListenerNotifications.h(target as EventListenerNotifications, argument as Consumer<*>)
            }
            // Tries to open the usage-access settings for this package. The guide dialog is shown
            // whether or not that launch succeeded; a failure is only logged.
            19 -> {
                target as HuaweiPermissionUtil
                @Suppress("NAME_SHADOWING") val argument = argument as Activity
                try {
                    val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
                    intent.data = Uri.parse("package:" + argument.packageName)
                    argument.startActivity(intent)
                } catch (e: Exception) {
                    HuaweiPermissionUtil.LOG.logError("Exception", e)
                }
                // The app name goes both into the formatted message and into the separate last
                // argument.
                CommonAnimGuideEnableDialogActivity.launch(
                    argument,
                    true,
                    argument.getString(
                        R.string.dialog_msg_find_and_enable,
                        argument.getString(text.messenger.sms.messaging.mms.R.string.app_name)
                    ),
                    argument.getString(text.messenger.sms.messaging.mms.R.string.app_name)
                )
            }
            // Opens this app's notification settings, naming the package through the APP_PACKAGE
            // extra. The guide dialog then gets false instead of true and the
            // floating-notification string instead of the app name.
            20 -> {
                target as MiuiPermissionUtil
                @Suppress("NAME_SHADOWING") val argument = argument as Activity
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    argument.packageName
                )
                argument.startActivity(intent)
                CommonAnimGuideEnableDialogActivity.launch(
                    argument,
                    false,
                    argument.getString(
                        R.string.dialog_msg_find_and_enable,
                        argument.getString(R.string.floating_notification)
                    ),
                    argument.getString(R.string.floating_notification)
                )
            }
            21 -> {
                target as ResponseCallback
                val exception = argument as IOException
                // The I/O failure is wrapped with code -1. The callback must be a
                // ChatRequestCallback, or the cast throws before anything is reported.
                val ex = OkHttpException(-1, exception)
                (target.callback as ChatRequestCallback).onRequestFailed(ex)
            }
            22 -> {
                // Cases 22–25 forward to static helpers in the messenger's own screens and
                // services. Case 24 is the one where target is the list and argument is the
                // fragment.
                ComposeContactsProvider.loadContacts(target as ComposeContactsProvider, argument as Handler)
            }
            23 -> {
                ListFragment.setItems(target as ListFragment, argument as List<*>)
            }
            24 -> {
                ScheduledMessagesFragment.showScheduledMessages(target as List<*>, argument as ScheduledMessagesFragment)
            }
            25 -> {
                FotoapparatFragmentAction.onPhotoTaken(target as FotoapparatFragment, argument as Uri)
            }
            else -> {
                // Catches every caseId not matched above, including negative values and values
                // above 25.
                ApiDownloadService.updateNotification(target as ApiDownloadService, argument as m0_2)
            }
        }
    }
}
