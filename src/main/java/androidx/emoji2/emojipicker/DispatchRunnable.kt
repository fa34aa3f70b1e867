/*
 * Runs one of many deferred actions chosen by an integer task code, with the two constructor
 * arguments cast to whatever types that code expects. Code 0 draws an emoji into an EmojiView's
 * bitmap. Code 1 loads a Pangle provider's ads one after another and may schedule a retry when all
 * fail. Codes 25 to 27 open a system settings screen and then show a guide, and most other codes
 * pass both arguments to a single static call. A taskType that doesn't match its argument types
 * only fails at run time, as a cast error inside run, and any code outside 0 to 28 falls to the
 * purchase-success branch.
 */
package androidx.emoji2.emojipicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.StrictMode
import android.provider.Settings
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.view.View
import android.widget.EditText

import com.applovin.impl.a7_2
import com.applovin.impl.l2_2
import com.applovin.impl.t5_2
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.AccessTokenAppIdPair
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Mc
import com.inmobi.media.S5
import com.inmobi.media.pb_2
import com.inmobi.media.qb
import com.inmobi.media.rc_2
import com.inmobi.media.v8_2
import com.inmobi.media.wa_2
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.license.business.model.BillingError

import java.util.concurrent.CountDownLatch

import adconfig.AdConfigHolder
import adtasks.AdTaskRunnable
import app.billing.BillingManager
import crashguard.CrashGuard
import inputtracking.EditTextTracker
import ads.pangle.BasePangleBenchAdProvider
import perfmetrics.PendingMetric
import app.permission2.GenericPermissionHelper
import license.ids.PurchaseController
import remoteconfig.ConfigObject
import remoteconfig.RemoteConfigManager
import app.billing2.SkuGroupInfo

import xyz.fenvaria.messenger.R

/**
 * run does its work on whichever thread calls it and never switches threads, so code 0, which
 * draws and invalidates a view, needs the view's UI thread, while code 1 blocks the thread it runs
 * on.
 */
class DispatchRunnable(val taskType: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * first and second have no fixed type; each branch casts them, and casting null to a non-null
     * type throws before any work is done.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Draws the emoji (and the variant indicator if needed) into the view's bitmap
                val sequence = first as CharSequence?
                val emojiView = second as EmojiView

                // The view's c field is the bitmap that all drawing in this branch writes into.
                val bitmap = emojiView.c
                if (sequence == null) {
                    // A null sequence only clears the bitmap; invalidate is reached only on the
                    // non-null path below.
                    bitmap.eraseColor(Color.TRANSPARENT)
                } else {
                    // When the sequence differs from the view's d field, drawing and the content
                    // description are skipped, but invalidate still runs.
                    if (sequence == emojiView.d) {
                        // When the picker-wide flag l is set, the text goes through g_2.a().i, and
                        // a null result falls back to the raw sequence, so there is always text to
                        // draw.
                        val textCached =
                            if (EmojiPickerView.l)
                                androidx.emoji2.text.g_2.a().i(sequence)
                            else null
                        val textToRender: CharSequence = textCached ?: sequence
                        val canCheckAvailability = emojiView.a
                        // The a_2 lookup only runs when the view's a flag is set; otherwise
                        // isAvailable is false and no indicator is drawn.
                        val isAvailable = if (canCheckAvailability) {
                            a_2.a().containsKey(sequence)
                        } else {
                            false
                        }
                        // Cleared before every draw so pixels from the previous content don't show
                        // through the new glyph's transparent areas.
                        bitmap.eraseColor(Color.TRANSPARENT)
                        val canvas = Canvas(bitmap)
                        val textPaint = emojiView.b
                        // Spanned text is laid out with StaticLayout so its spans take effect;
                        // plain text uses a single drawText call.
                        if (textToRender is Spanned) {
                            val spanned = textToRender
                            val start = 0
                            val end = spanned.length
                            val paint = textPaint
                            val width = canvas.width
                            // The layout width is the full bitmap width, so centring and any line
                            // wrapping are measured against the bitmap.
                            val builder =
                                StaticLayout.Builder.obtain(spanned, start, end, paint, width)
                            builder.setAlignment(Layout.Alignment.ALIGN_CENTER)
                            // Adding 0 and multiplying by 1 leaves line spacing at its natural
                            // value, and dropping font padding keeps the first line flush with the
                            // top.
                            builder.setLineSpacing(
                                0f,
                                1f
                            ) // add, multiplier
                            builder.setIncludePad(false)
                            val staticLayout = builder.build()
                            staticLayout.draw(canvas)
                        } else {
                            val emojiWidth =
                                textPaint.measureText(textToRender, 0, textToRender.length)
                            // x centres the measured width: a 100 px canvas with 60 px of text
                            // gives x = 20. y is the negated font-metrics top, which is negative,
                            // so a top of -40 puts the baseline at 40 and the tallest glyphs start
                            // at the bitmap's top edge.
                            canvas.drawText(
                                textToRender, 0, textToRender.length,
                                (canvas.width - emojiWidth) / 2,
                                -textPaint.fontMetrics.top, textPaint
                            )
                        }
                        // The indicator is pinned to the bottom-right corner, sized from dimension
                        // resources rather than from the drawable itself.
                        if (isAvailable) {
                            val context: Context = emojiView.context
                            val indicatorId = R.drawable.variant_availability_indicator
                            val indicator = context.getDrawable(indicatorId)
                            if (indicator != null) {
                                val right = canvas.width
                                val bottom = canvas.height
                                val resources = emojiView.context.resources
                                val widthId =
                                    R.dimen.variant_availability_indicator_width
                                val width = resources.getDimensionPixelSize(widthId)
                                val resources2 = emojiView.context.resources
                                val heightId =
                                    R.dimen.variant_availability_indicator_height
                                val height = resources2.getDimensionPixelSize(heightId)
                                // Example: a 100 x 100 bitmap with a 10 px wide, 6 px high
                                // indicator gives bounds Rect(90, 94, 100, 100).
                                indicator.setBounds(
                                    Rect(
                                        right - width, bottom - height,
                                        right, bottom
                                    )
                                )
                            }
                            indicator!!.draw(canvas)
                        }
                        // The original sequence, not the processed text, becomes the accessibility
                        // description.
                        emojiView.setContentDescription(sequence)
                    }
                    // Invalidate makes the view redraw so it shows the updated bitmap.
                    emojiView.invalidate()
                }
            }

            1 -> {
                // Tries the provider's ads in order, waiting for each load to finish before
                // starting the next.
                val basePangleBenchAdProvider = first as BasePangleBenchAdProvider
                val handler: Handler = second as Handler
                // The loop stops at the first attempt after which the provider reports itself
                // loaded; later ads are not tried.
                val it = basePangleBenchAdProvider.ads.iterator()
                while (it.hasNext()) {
                    val adCell = it.next()
                    // Each attempt gets a fresh one-count latch that goes to its callback, so
                    // await blocks here until that callback counts it down, and it doesn't return
                    // if that never happens.
                    val loadSucceedSignal = CountDownLatch(1)
                    basePangleBenchAdProvider.logDebug(
                        "doLoadAd, ad unit id: " + adCell.adUnitId + ", ecpm: " + adCell.ecpm + ", retried: " + basePangleBenchAdProvider.scheduler.retryCount + ", object: " + basePangleBenchAdProvider
                    )
                    basePangleBenchAdProvider.loadAdInternal(
                        adCell,
                        BasePangleBenchAdProvider.AdLoadCallbackImpl(
                            basePangleBenchAdProvider,
                            adCell,
                            loadSucceedSignal
                        )
                    )
                    try {
                        loadSucceedSignal.await()
                        if (basePangleBenchAdProvider.isLoaded()) {
                            break
                        }
                    } catch (e: InterruptedException) {
                        BasePangleBenchAdProvider.LOG.logError(null, e)
                    }
                }
                // Reached when every ad has been tried or skipped and none left the provider
                // loaded.
                if (!basePangleBenchAdProvider.isLoaded()) {
                    basePangleBenchAdProvider.logError("Try all layers but failed.")
                    basePangleBenchAdProvider.loadTime = 0
                    val adConfig = AdConfigHolder.getInstance().config
                    // Retrying is off unless an ad config exists and its AdFailedToLoad entry
                    // converts to true; a missing entry defaults to false.
                    val isRetryEnabled: Boolean = if (adConfig == null) {
                        false
                    } else {
                        val value = adConfig.reader.getString(adConfig.json, "AdFailedToLoad", null)
                        adConfig.reader.converter.toBoolean(value, false)
                    }
                    if (isRetryEnabled) {
                        // Stays 0 unless BenchAdConfig, its init_param object and the pangle
                        // object inside it all exist; 0 means no cap, since the check below needs
                        // a positive limit.
                        var maxRetryTimes: Int = 0
                        val benchAdConfig = RemoteConfigManager.getInstance()
                            .getConfigObject("BenchAdConfig")
                        if (benchAdConfig != null) {
                            val initParam: ConfigObject? =
                                benchAdConfig.getObject("init_param")
                            if (initParam != null) {
                                val pangleConfig: ConfigObject? =
                                    initParam.getObject("pangle")
                                if (pangleConfig != null) {
                                    maxRetryTimes = pangleConfig.reader.getInt(
                                        pangleConfig.json, "max_retry_times", 0
                                    )
                                }
                            }
                        }

                        // With max_retry_times 3, a retryCount of 3 still retries and 4 stops;
                        // this branch only reads the counter and doesn't reset it.
                        if (maxRetryTimes > 0 && (basePangleBenchAdProvider.scheduler.retryCount > maxRetryTimes)) {
                            basePangleBenchAdProvider.logDebug(
                                "Ad Retry reach max retry times: " + maxRetryTimes + ", don't retry until startLoadingAds called"
                            )
                        } else {
                            // The retry wraps the same provider and handler in task code 1 of
                            // AdTaskRunnable, and the scheduler's retryCount and delayMillis are
                            // logged after scheduling.
                            basePangleBenchAdProvider.scheduler.scheduleRetry(AdTaskRunnable(1, basePangleBenchAdProvider, handler))
                            basePangleBenchAdProvider.logDebug(
                                "Retry: " + basePangleBenchAdProvider.scheduler.retryCount + ", DelayTime: " + basePangleBenchAdProvider.scheduler.delayMillis
                            )
                        }
                    } else {
                        basePangleBenchAdProvider.logDebug("Should not auto load after ad failed to load, don't retry")
                    }
                }
            }

            // This code, codes 3 to 7 and codes 12 to 24 only cast both arguments and pass them to
            // one static method, so the order and types given to the constructor must match these
            // casts.
            2 -> a7_2.c(
                first as Context,
                second as String
            )

            3 -> l2_2.C(
                first as AppLovinPostbackListener,
                second as String
            )

            4 -> l2_2.Q(
                first as AppLovinBidTokenCollectionListener,
                second as String
            )

            5 -> com.applovin.impl.mediation.h_2.n(
                first as com.applovin.impl.mediation.h_2,
                second as Activity
            )

            6 -> com.applovin.impl.sdk.k_2.n(
                first as com.applovin.impl.sdk.k_2,
                second as String
            )

            7 -> t5_2.i(
                first as t5_2, second as MaxError
            )

            8 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val appEvents = second as com.facebook.appevents.o_2
                // The call is skipped while CrashGuard reports the g_2 class as crashing, and any
                // Throwable it throws goes to CrashGuard instead of leaving run.
                if (!CrashGuard.isCrashing(com.facebook.appevents.g_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.g_2::class.java, e)
                    }
                }
            }

            9 -> {
                val view = first as View
                val tracker = second as EditTextTracker
                // Same CrashGuard pattern; views that aren't EditText are ignored without error.
                if (!CrashGuard.isCrashing(EditTextTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.track(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(EditTextTracker::class.java, e)
                    }
                }
            }

            10 -> {
                val threadFactory = first as com.google.firebase.concurrent.a_2
                val runnable = second as Runnable
                // The priority from the factory's c field and its optional StrictMode policy are
                // applied to the current thread before the task runs, and both remain on that
                // thread afterwards.
                android.os.Process.setThreadPriority(threadFactory.c)
                val threadPolicy = threadFactory.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }

            11 -> {
                val runnable = first as Runnable
                val completer = second as com.google.firebase.concurrent.g_2.b_2
                // An Exception from the runnable is passed to j on the completer's enclosing
                // instance instead of being thrown; Errors aren't caught and propagate.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (completer as com.google.firebase.concurrent.`g_2$a`).`this$0`.j(e)
                }
            }

            12 -> CrashlyticsCore.i(
                first as CrashlyticsCore, second as Map<*, *>
            )

            13 -> DeviceCacheManager.a(
                first as DeviceCacheManager,
                second as Context
            )

            14 -> TransportManager.c(
                first as TransportManager,
                second as PendingMetric
            )

            15 -> RolloutsStateSubscriptionsHandler.b(
                first as RolloutsStateSubscriber,
                second as RolloutsState
            )

            16 -> Mc.a(
                first as Mc,
                second as rc_2
            )

            17 -> S5.y(
                first as S5,
                second as AdMetaInfo
            )

            18 -> pb_2.a(
                first as pb_2,
                second as qb
            )

            19 -> v8_2.B(
                first as v8_2,
                second as AdMetaInfo
            )

            20 -> wa_2.b(
                first as Function1<*, *>,
                second as wa_2
            )

            21 -> Intents.a(
                first as Context, second as Intent
            )

            22 -> AdQualityViolationReporter.a(
                first as AdQualityViolationReporter,
                second as String
            )

            23 -> EventListenerNotifications.o(
                first as EventListenerNotifications,
                second as InterstitialRequestError
            )

            24 -> RewardedAdEventListenerNotifications.h(
                first as RewardedAdEventListenerNotifications,
                second as Consumer<*>
            )

            25 -> {
                // Codes 25 to 27 use only second; first is ignored. The settings screen is started
                // before the guide is requested.
                val activity: Activity = second as Activity
                val intent = Intent()
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                // EXTRA_APP_PACKAGE carries this app's package, so the notification settings
                // screen opens for this app.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                activity.startActivity(intent)
                CommonGuideDialogActivity.showGuideById(36, activity)
            }

            26 -> {
                val activity: Activity = second as Activity
                // The package: URI built from this app's package name selects which app's details
                // page opens.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", activity.getPackageName(), null)
                )
                intent.addCategory("android.intent.category.DEFAULT")
                activity.startActivity(intent)
                CommonGuideDialogActivity.showGuideById(37, activity)
            }

            27 -> {
                val vivoNotificationActivity: Activity = second as Activity

                try {
                    // getLaunchIntentForPackage returns null when the fixed package isn't
                    // installed or has no launch activity; then nothing starts and no guide is
                    // shown, and any exception is logged.
                    val intent = vivoNotificationActivity
                        .getPackageManager()
                        .getLaunchIntentForPackage(
                            "com.iqoo.secure"
                        )
                    if (intent != null) {
                        vivoNotificationActivity.startActivity(intent)
                        CommonGuideDialogActivity.showGuideById(
                            64,
                            vivoNotificationActivity
                        )
                    }
                } catch (e: Exception) {
                    GenericPermissionHelper.LOG.logError(null, e)
                }
            }

            28 -> {
                val setupCallback: BillingManager.SetupCallback =
                    first as BillingManager.SetupCallback
                val error: Array<BillingError> =
                    second as Array<BillingError>
                // Only the first error is reported; an empty array throws an index error that
                // isn't caught here.
                setupCallback.onFailure(error[0])
            }

            else -> {
                // Every taskType not matched above, including negative values and values above 28,
                // ends up here.
                val listener = first as PurchaseController.PurchaseListener
                val groupInfo = second as SkuGroupInfo
                listener.onSuccess(groupInfo)
            }
        }
    }
}
