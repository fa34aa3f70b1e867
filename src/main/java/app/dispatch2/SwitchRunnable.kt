/*
 * Packs many unrelated callbacks into one Runnable: the constructor stores an opcode and two
 * untyped arguments, and run() casts those arguments to the types that opcode expects and calls
 * the matching ad, analytics, permission, network or messaging routine. Opcodes 0 to 25 have their
 * own branches, and any other value falls through to the last branch. Nothing checks the pairing
 * of opcode and arguments up front, so a mismatch shows up as a ClassCastException only when run()
 * executes. The secondary constructor is a shortcut that fixes the opcode to 2.
 */
package app.dispatch2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.z_2
import androidx.profileinstaller.ProfileInstallerInitializer
import app.ads.InitTimeoutTimer
import app.ads.tasks.ActionRunnable
import app.ads3.ResumeAdsOnInitCallback
import app.base.BaseActivity
import app.concurrent.AppContextHolder
import app.permission2.MiuiPermissionUtil
import app.permission2.OnePlusPermissionUtil
import appupdate.DetachSafeRunnable
import appupdate.UpdateDialogImageListener
import com.velvotra.director.AdsManager
import com.facebook.FacebookSdk
import com.facebook.internal.w0_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.l_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`
import com.inmobi.media.B1
import com.inmobi.media.I0
import com.inmobi.media.Mc
import com.inmobi.media.O0
import com.inmobi.media.P7
import com.inmobi.media.Q0
import com.inmobi.media.Ya
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.vungle.ads.internal.persistence.FilePreferences
import crashshield.CrashShield
import eventlog.EventLogger
import kotlinx.coroutines.channels.q_2
import permissionguide.PermissionHelper
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Random
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate
import xyz.fenvaria.messenger.adapter.AttachContactAdapter
import xyz.fenvaria.messenger.fragment.message.DraftManager
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager
import xyz.fenvaria.messenger.shared.common.network.NetworkResponseCallback
import xyz.fenvaria.messenger.shared.receiver.notification_action.NotificationArchiveReceiver
import xyz.fenvaria.messenger.view.AttachContactView
import java.util.List as JavaList

// Runs one of several actions, chosen by opcode, on the two given arguments.
class SwitchRunnable(
    @JvmField val opcode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {
    override fun run() {
        // Each branch casts first and second itself, and those casts are the only argument check.
        when (opcode) {
            0 -> {
                first as ProfileInstallerInitializer
                second as Context

                val mainThreadHandler: Handler

                // From API 28 the handler comes from the initializer's helper, and earlier
                // releases get a plain Handler. Both are bound to the main looper, so the delayed
                // work runs on the main thread either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mainThreadHandler = ProfileInstallerInitializer.b_2.a(
                        Looper.getMainLooper()
                    )
                } else {
                    mainThreadHandler = Handler(Looper.getMainLooper())
                }

                val random = Random()
                // Delay by 5 seconds plus a random jitter below 1 second.
                val bound = Math.max(1000, 1)
                // nextInt(1000) yields 0 to 999, so the delay ranges from 5000 to 5999 ms; a draw
                // of 250, for example, gives 5250 ms.
                val delay = 5000 + random.nextInt(bound)

                mainThreadHandler.postDelayed(androidx.activity.d_2(second, 2), delay.toLong())
            }

            1 -> {
                first as InitTimeoutTimer
                second as com.velvotra.core.AdsCore.InitCallback

                val admobProvider = first.owner

                // The owner is marked initialized before any muting or notification, so the calls
                // below run with initialization already recorded.
                admobProvider.initialized = true

                // Muting happens only when the owner asked for it; an unmuted owner leaves the
                // global MobileAds setting unchanged.
                if (admobProvider.muted) {
                    MobileAds.setAppMuted(true)
                }

                (second as ResumeAdsOnInitCallback).onInitialized()
            }

            2 -> {
                val context = second as Context
                // May be null, and every path below skips it in that case instead of failing.
                val doOnBackgroundThread = first as Runnable?

                try {
                    // This is a blocking Play services query, so the branch must run off the main
                    // thread. On success the ID info and the follow-up runnable are posted
                    // together.
                    val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                        context
                    )
                    AppContextHolder.post(
                        ActionRunnable(
                            0,
                            idInfo,
                            doOnBackgroundThread
                        )
                    )
                } catch (e: IOException) {
                    // The three catch blocks match: each logs the error and still posts the
                    // follow-up runnable on its own, so the caller carries on without an ID.
                    // Exceptions of other types are not caught and leave run().
                    AdsManager.logger.logError(null, e)

                    doOnBackgroundThread?.let { AppContextHolder.post(it) }
                } catch (e: GooglePlayServicesRepairableException) {
                    AdsManager.logger.logError(null, e)

                    doOnBackgroundThread?.let { AppContextHolder.post(it) }
                } catch (e: GooglePlayServicesNotAvailableException) {
                    AdsManager.logger.logError(null, e)

                    doOnBackgroundThread?.let { AppContextHolder.post(it) }
                }
            }

            3 -> {
                first as String
                second as Bundle

                val logger = EventLogger.INSTANCE

                // When CrashShield reports this class as crashing, the event is dropped silently.
                // Otherwise any Throwable from logging goes to CrashShield instead of propagating.
                if (!CrashShield.isCrashing(EventLogger::class.java)) {
                    try {
                        com.facebook.appevents.j_2(
                            FacebookSdk.getApplicationContext(), null
                        ).e(first, second)
                    } catch (ex: Throwable) {
                        CrashShield.handleThrowable(EventLogger::class.java, ex)
                    }
                }
            }

            4 -> {
                first as w0_2.c
                second as w0_2

                // The finally block makes sure second.b(first) runs whether or not first.a.run()
                // throws, and a thrown exception still propagates after that call.
                try {
                    first.a.run()
                } finally {
                    second.b(first)
                }
            }

            5 -> {
                ComponentRuntime.c(first as l_2, second as Provider<*>)
            }

            6 -> {
                UserMetadata.b(first as UserMetadata, second as List<*>)
            }

            7 -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(first as q_2<*>, second as ConfigUpdate)
            }

            8 -> {
                I0.a(first as P7, second as Q0)
            }

            9 -> {
                Mc.a(first as Mc, second as B1)
            }

            10 -> {
                O0.a(first as Q0, second as WeakReference<*>)
            }

            11 -> {
                Q0.b(first as Q0, second as Ya)
            }

            12 -> {
                InMobiSdk.c(first as SdkInitializationListener, second as String)
            }

            13 -> {
                first as com.smaato.sdk.core.network.f_2
                second as Callback

                try {
                    val responseN = first.call()

                    try {
                        // If the callback throws, the response is closed first, any failure while
                        // closing is attached as suppressed, and the original throwable is
                        // rethrown. When that throwable is an Exception, the outer catch then
                        // routes it to onFailure as well.
                        second.onResponse(first, responseN)
                    } catch (rxe: Throwable) {
                        try {
                            responseN.close()
                        } catch (closeException: Throwable) {
                            rxe.addSuppressed(closeException)
                        } finally {
                            throw rxe
                        }
                    }

                    // Reached only after onResponse returned normally, so on this path the
                    // response is closed once.
                    responseN.close()
                } catch (e: Exception) {
                    var rootException: Throwable? = e
                    val unrolledIoException: IOException?

                    // Walk the cause chain to the first IOException.
                    while (true) {
                        if (rootException != null) {
                            if (rootException is IOException) {
                                unrolledIoException = rootException
                                break
                            } else {
                                rootException = rootException.cause
                            }
                        } else {
                            unrolledIoException = IOException(
                                Throwable("Unknown Error")
                            )
                            break
                        }
                    }

                    second.onFailure(first, unrolledIoException)
                }
            }

            14 -> {
                RendererHelper.a(
                    first as View?,
                    second as RichMediaAdContentView?
                )
            }

            15 -> {
                VastErrorTracker.a(first as VastErrorTracker, second as String)
            }

            16 -> {
                BaseActivity.removePendingResult(
                    first as BaseActivity,
                    second as BaseActivity.PendingResult
                )
            }

            17 -> {
                val detachSafeRunnable = first as DetachSafeRunnable
                val bitmap = second as Bitmap

                // The listener is cast to its concrete type to reach the dialog it updates.
                val fragment = (detachSafeRunnable as UpdateDialogImageListener).dialog

                // For a detached dialog the bitmap is not shown. Otherwise the indicator gets the
                // image and is made visible.
                if (!fragment.isDetached) {
                    fragment.indicatorImage.setImageBitmap(bitmap)
                    fragment.indicatorImage.visibility = View.VISIBLE
                }
            }

            18 -> {
                first as MiuiPermissionUtil
                second as Activity

                // On API 28 and above, the overlay permission screen for this package is tried
                // first, and the guide dialog appears only when that launch did not throw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    var hasLaunched = false

                    try {
                        second.startActivity(
                            Intent(
                                android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + second.packageName)
                            )
                        )
                        hasLaunched = true
                    } catch (e: Exception) {
                        PermissionHelper.logger.logError(null, e)
                    }

                    if (hasLaunched) {
                        CommonGuideDialogActivity.showGuideById(
                            4,
                            second
                        )
                        // Returning skips the fallback, so the permission editor opens only when
                        // the launch failed or the device is below API 28.
                        return
                    }
                }

                MiuiPermissionUtil.openPermissionEditor(second, 32)
            }

            19 -> {
                first as OnePlusPermissionUtil
                second as Activity

                try {
                    // The settings screen is addressed by explicit component, so a device without
                    // that activity throws ActivityNotFoundException, which is logged and
                    // otherwise ignored.
                    val intent = Intent().apply {
                        component =
                            ComponentName("com.android.settings", "com.android.settings.Settings\$BgOptimizeAppListActivity")
                    }

                    second.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    OnePlusPermissionUtil.LOG.logError(null, ex)
                }

                // The guide appears whether or not the settings screen opened.
                CommonGuideDialogActivity.showGuideById(
                    128,
                    second
                )
            }

            20 -> {
                FilePreferences.a(first as FilePreferences, second as Serializable?)
            }

            21 -> {
                MainNavigationConversationListActionDelegate.handleActionView(
                    first as View,
                    second as MainNavigationConversationListActionDelegate
                )
            }

            22 -> {
                DraftManager.applyDraft(
                    first as androidx.fragment.app.m_2,
                    second as DraftManager
                )
            }

            23 -> {
                SendMessageManager.handleMessageText(
                    first as SendMessageManager,
                    second as String
                )
            }

            24 -> {

                first as NetworkResponseCallback

                // body() is passed through as is, so onSuccess may receive null when the response
                // has no body.
                first.onSuccess((second as okhttp3.Response).body())
            }

            25 -> {
                // Here the Intent arrives as first and the Context as second, and the call takes
                // them in the opposite order.
                NotificationArchiveReceiver.archive(
                    second as Context,
                    first as Intent
                )
            }

            else -> {
                // Any opcode outside 0 to 25, including negative values, lands here and is treated
                // as a contact list update.
                AttachContactView.setContacts(
                    first as AttachContactAdapter,
                    second as JavaList<*>
                )
            }
        }
    }

    /**
     * Stores the runnable as first and the context as second, the order that branch 2 reads them
     * in.
     */
    constructor(context: Context, runnable: z_2) : this(
        opcode = 2,
        first = runnable,
        second = context)
}
