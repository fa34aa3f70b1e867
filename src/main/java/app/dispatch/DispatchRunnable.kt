/*
 * Defers one of many unrelated calls behind a single Runnable. The constructor stores an integer
 * kind plus an untyped target and payload. When run is called, it picks the branch for that kind,
 * casts target and payload to the types that branch expects, and calls into them. No state is
 * shared between instances, and nothing is kept after run returns. Callers must pair each kind
 * with objects of exactly the expected types, because a mismatch, or a null passed to a non-null
 * cast, throws from run rather than being reported.
 */
package app.dispatch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.view.h0_2
import com.velvotra.core.AdsProvider
import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar
import com.applovin.impl.b8
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.g_2
import com.facebook.appevents.j_2
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.ktx.`StorageKt$a`
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.P1
import com.inmobi.media.Q0
import com.inmobi.media.b2_2
import com.inmobi.media.h7_2
import com.inmobi.media.rc_2
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.platform.AndroidPlatform
import permissionguide.PermissionHelper
import app.billing.BillingManager
import app.billing2.BillingPair
import app.permission2.HuaweiPermissionUtil
import app.permission2.MiuiPermissionUtil
import app.permission2.OppoPermissionUtil
import app.ump.ConsentCallback
import app.ump.LoadAndShowFormListener
import app.dialog3.RateDialogFragment
import ads.appopen.InitPoller
import ads.appopen.MaxAdapter
import ads.debug.listeners.ActivityAdListener
import admodel.AdDebugItem
import bidding.BidTokenResult
import consumers.ValueConsumer
import crashguard.CrashGuard
import indexing.ScreenIndexer
import functions.a_2
import tasks.ScheduledTask
import com.welvelix.common.util.AppUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.q_2
import xyz.fenvaria.messenger.activity.ContactDetailActivity
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.main.MainRequestController
import xyz.fenvaria.messenger.shared.data.model.Folder

/**
 * Runs one of several posted actions, chosen by [kind], on [target] with [payload].
 */
class DispatchRunnable(

    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * The only casts the runtime cannot verify are the generic ones in kind 15, which is what this
     * suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 through 28 each have their own branch; any other value, negatives included,
        // falls to the final else branch and is treated as a rate-dialog dispatch.
        when (kind) {
            0 -> (target as TypefaceLoader.Callback).onTypefaceLoaded(payload as Typeface)
            1 -> {

                // This is the only branch that casts target to a nullable type, so a null callback
                // is allowed here: it skips the loading notice and is handed to h0_2 as null.
                val callback = target as ConsentCallback?
                val activity = payload as Activity
                // onFormLoading is called before the consent request is made, so the caller hears
                // about loading first.
                callback?.onFormLoading()
                val onDismissed = h0_2(callback, 1)
                val listener = LoadAndShowFormListener(activity, onDismissed)
                // The consent library itself decides whether a form must be shown; the listener is
                // passed in either case.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
            }
            2 -> ActivityAdListener.handleItem(target as ActivityAdListener, payload as AdDebugItem)
            3 -> (target as NativeAppOpenTopBar).titleTextView.setText(payload as String)
            4 -> MaxAdapter.onSdkInitialized(
                (target as InitPoller).adapter,
                payload as AdsProvider.InitCallback
            )
            5 -> b8.d(target as WebView, payload as String)
            6 -> h2_2.e(target as h2_2, payload as AppLovinAd)
            7 -> l2_2.i(
                target as AppLovinNativeAdLoadListener,
                payload as AppLovinError
            )
            8 -> MaxFullscreenAdImpl.b_2.e(target as MaxFullscreenAdImpl.b_2, payload as MaxAd)
            9 -> AppLovinAdServiceImpl.d(
                target as AppLovinAdLoadListener,
                payload as com.applovin.impl.sdk.ad.b_2
            )
            // Argument order is reversed here compared with the neighbouring branches: the payload
            // Uri comes first and the target ImageView second.
            10 -> ImageViewUtils.g(payload as Uri, target as ImageView)
            11 -> {

                val task = target as ScheduledTask
                android.support.v4.media.b_2.m(payload)
                // execute runs only after the preceding call on the payload returns normally; if
                // that call throws, the task is not executed.
                task.execute()
            }
            12 -> {

                val accessTokenAppId = target as AccessTokenAppIdPair
                val appEvent = payload as AppEvent
                // This step is skipped entirely while CrashGuard blocks this class; otherwise any
                // Throwable from the steps below is reported to CrashGuard instead of propagating.
                if (!CrashGuard.isBlocked(g_2::class.java)) {
                    try {
                        val collection = g_2.c_3
                        // The lookup and append happen under the collection's own lock so
                        // concurrent posts do not interleave; if the lookup returns null for this
                        // pair, the event is not added.
                        synchronized(collection) {
                            collection.c(accessTokenAppId)?.a(appEvent)
                        }
                        // An immediate flush happens only when flush behavior is not EXPLICIT_ONLY
                        // and g_2.c_3.b() exceeds g_2.b; for example, 101 against a limit of 100
                        // flushes with EVENT_THRESHOLD.
                        if (j_2.a_2.c() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
                            && g_2.c_3.b() > g_2.b
                        ) {
                            g_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (g_2.e == null) {
                            g_2.e = g_2.d.schedule(g_2.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.report(g_2::class.java, e)
                    }
                }
            }
            13 -> {

                val indexer = target as ScreenIndexer
                val task = payload as TimerTask
                // The inner catch logs ordinary exceptions from the timer work, while the outer
                // catch handles anything else, such as Errors, by reporting to CrashGuard.
                if (!CrashGuard.isBlocked(ScreenIndexer::class.java)) {
                    try {
                        try {
                            // The previous timer is cancelled first so only the new one keeps
                            // firing; indexingTask is cleared, but the new task is not stored in
                            // it.
                            indexer.indexingTimer?.cancel()
                            indexer.indexingTask = null
                            Timer().apply {
                                // The task fires immediately and then every 1000 ms on the new
                                // Timer's own thread. A TimerTask that was already scheduled or
                                // cancelled makes Timer throw IllegalStateException, which the
                                // inner catch logs.
                                scheduleAtFixedRate(task, 0, 1000)
                            }.also { indexer.indexingTimer = it }
                        } catch (e: Exception) {
                            Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.report(ScreenIndexer::class.java, e)
                    }
                }
            }
            14 -> DefaultFirebaseAppCheck.f(
                target as DefaultFirebaseAppCheck,
                payload as AppCheckToken
            )
            15 -> {

                // Only the entry's key is used as the handler; the entry's value is ignored.
                val event = payload as Event<Any?>
                ((target as Map.Entry<*, *>).key as EventHandler<Any?>).handle(
                    event
                )
            }
            16 -> `StorageKt$a`.n(target as q_2, payload as StorageTask.SnapshotBase)
            17 -> InMobiBanner.a(target as InMobiBanner, payload as a_2)
            18 -> P1.z(target as P1, payload as AdMetaInfo)
            19 -> Q0.a(target as Q0, payload as rc_2)
            20 -> h7_2.a(target as b2_2, payload as h7_2)
            21 -> {

                val util = target as HuaweiPermissionUtil
                val activity = payload as Activity
                util.openProtectSettings(activity)
                val version = util.emuiVersion
                // The guide id follows the EMUI version: below 5.0 gives 16, 8.0 or above gives
                // 21, and anything in between gives 17, so version 7.5 yields 17.
                val guideId = if (version < 5.0f) 16
                              else if (version >= 8.0f) 21
                              else 17
                CommonGuideDialogActivity.showGuideById(guideId, activity)
            }
            22 -> {

                val activity = payload as Activity
                try {
                    // Any Exception from the MIUI-specific screen is logged, and the generic
                    // accessibility settings are opened instead.
                    MiuiPermissionUtil.openAccessibilitySettings(activity)
                } catch (e: Exception) {
                    MiuiPermissionUtil.LOGGER.e(null, e)
                    PermissionHelper.openAccessibilitySettings(activity)
                }
            }
            23 -> {

                val activity = payload as Activity
                // succeed stays true unless the outer catch runs, so the guide is still shown when
                // no launch intent exists or when the inner ActivityNotFoundException catch
                // swallows a failure.
                var succeed = true
                try {
                    // Below API 26 an explicit activity class is started; from API 26 on, the
                    // launcher intent of a package is used instead.
                    if (Build.VERSION.SDK_INT < 26) {
                        val intent = Intent()
                        intent.setClassName(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.FakeActivity"
                        )
                        activity.startActivity(intent)
                    } else {
                        // Newer systems: launch the phone manager app instead
                        try {
                            val launchIntent = activity.packageManager
                                .getLaunchIntentForPackage("com.colors.phonemanager")
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher entry or is not installed, and in that case nothing is
                            // started.
                            if (launchIntent != null) {
                                launchIntent.setPackage("com.colors.phonemanager")
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(launchIntent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            AppUtils.LOGGER.e(null, e)
                        }
                    }
                } catch (e: Exception) {
                    OppoPermissionUtil.LOGGER.e("OppoPermissionUtil open safe center failed", e)
                    succeed = false
                }

                if (succeed) {
                    // The guide activity is addressed by class name inside this app's own package
                    // and started in a new task, carrying the integer extra under the key
                    // "SayWhat".
                    val intent = Intent()
                    intent.component = ComponentName(
                        activity.packageName,
                        "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("SayWhat", 50)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // A failure to show the guide is only logged and does not undo the
                        // settings screen launched earlier.
                        OppoPermissionUtil.LOGGER.e("OppoPermissionUtil perform CallItem failed", e)
                    }
                }
            }
            24 -> {

                // The payload is cast before the call, so a payload of the wrong type throws
                // before onInventory runs.
                val inventory = payload as BillingPair

                (target as BillingManager.InventoryCallback).onInventory(
                    inventory
                )
            }
            25 -> VungleInternal.a(target as BidTokenCallback, payload as BidTokenResult)
            26 -> AndroidPlatform.b(target as AndroidPlatform, payload as ValueConsumer)
            // Here the target is the Folder and the payload is the activity, the reverse of the
            // object roles in most branches; the same reversal applies to kind 28.
            27 -> ContactDetailActivity.showSelectedFolderComment(target as Folder, payload as ContactDetailActivity)
            28 -> MessengerActivity.onViewPosted(target as View, payload as MessengerActivity)
            else -> MainRequestController.dispatchRateDialog(target as MainRequestController, payload as RateDialogFragment)
        }
    }
}
