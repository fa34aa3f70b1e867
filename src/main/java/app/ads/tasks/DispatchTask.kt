/*
 * Runs one of many deferred jobs on a single target object, with the integer type choosing which
 * job runs and which class the target is cast to. Both values are fixed at construction, so each
 * instance is posted to run one action. The jobs include showing an ad-revenue toast, calling into
 * several ad SDKs, migrating stored license data, reporting a billing failure, refreshing a
 * developer screen and advancing a timer. Any type with no branch of its own, such as 6 or 22,
 * falls through to the AccountPurchaseActivity branch.
 */
package app.ads.tasks

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import app.billing.BillingManager
import app.billing2.SkuGroupInfo
import app.crypto.DesCipher
import app.licensing.LicenseManager
import listeners.ActivityAdListener
import com.velvotra.director.AdsManager
import com.applovin.impl.y3_2
import com.facebook.appevents.FlushReason
import com.facebook.appevents.g_2
import com.smaato.sdk.core.util.Objects
import com.welvelix.license.business.model.BillingError
import com.welvelix.ui.activity.developer.DeveloperActivity
import com.vungle.ads.internal.VungleInitializer
import com.inmobi.ads.InMobiAudio
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.richmedia.widget.ResizeManager
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.inmobi.media.J0
import com.inmobi.media.L8
import com.inmobi.media.Q0
import com.inmobi.media.Q5
import com.inmobi.media.Tc
import com.inmobi.media.Ya
import com.inmobi.media.w4_2
import crashguard.CrashGuard
import deferred.DeferredAction
import impression.ImpressionData
import appupdate.DetachSafeRunnable
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import timing.TimeCounter
import license.ids.PurchaseDataParser
import xyz.fenvaria.messenger.activity.AccountPurchaseActivity

class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : java.lang.Runnable {
    override fun run() {
        // Every branch casts target unchecked. A target that does not match its type throws
        // ClassCastException, and branches using !! throw NullPointerException on a null target.
        when (this.type) {
            0 -> {
                val impressionData = target as ImpressionData
                // Formats revenue to six decimals and shows "$" only for USD, case-insensitively.
                // For example, network "AL", placement "banner", USD and 0.0123 give "[AL] banner,
                // $0.012300, " followed by the precision. The final 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    AdsManager.context,
                    String.format(
                        Locale.US,
                        "[%s] %s, %s%.6f, %s",
                        impressionData.adNetwork.shortName,
                        impressionData.placement,
                        if ("USD".equals(impressionData.currency, ignoreCase = true)) "$" else impressionData.currency,
                        java.lang.Double.valueOf(impressionData.revenue),
                        impressionData.precision
                    ),
                    0
                ).show()
            }
            1 -> ActivityAdListener.notifyAdClosed(target as ActivityAdListener?)
            2 -> (target as com.applovin.impl.a_2?)!!.b()
            3 -> y3_2.p(target as y3_2?)
            4 -> {
                val reason = target as FlushReason?
                val logger = g_2.a
                // The call is skipped entirely while CrashGuard has disabled g_2. Any Throwable is
                // handed to CrashGuard rather than escaping run().
                if (!CrashGuard.isDisabled(g_2::class.java)) {
                    try {
                        g_2.d(reason!!)
                    } catch (error: Throwable) {
                        CrashGuard.handleThrowable(g_2::class.java, error)
                    }
                }
            }
            5 -> {
                val action = target as DeferredAction?
                val companion = DeferredAction.Companion
                // This uses the same CrashGuard pattern as type 4, keyed on DeferredAction, so a
                // failing action cannot crash the thread running this task.
                if (!CrashGuard.isDisabled(DeferredAction::class.java)) {
                    try {
                        action!!.perform()
                    } catch (error: Throwable) {
                        CrashGuard.handleThrowable(DeferredAction::class.java, error)
                    }
                }
            }
            7 -> InMobiAudio.a(target as InMobiAudio?)
            8 -> J0.b(target as Q0?)
            9 -> L8.a(target as L8?)
            10 -> Q5.b(target as Q5?)
            11 -> Tc.d(target as Context?)
            12 -> Ya.a(target as Ya?)
            13 -> w4_2.a(target as w4_2?)
            14 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface?)
            15 -> BannerViewModel.k(target as BannerViewModel?)
            16 -> VersionBasedDnsResourceCache.b(target as VersionBasedDnsResourceCache?)
            17 -> (target as SmaatoSdkViewModel?)!!.onExecuteCtaLinkSuccess()
            18 -> OMWebViewViewabilityTracker.b(target as WebView?)
            19 -> {
                val resizeManager = target as ResizeManager?
                Objects.onNotNull(resizeManager!!.e, com.smaato.sdk.core.lifecycle.a_2(resizeManager, 7))
            }
            20 -> (target as VastVideoPlayer?)!!.onCloseClicked()
            21 -> VastVideoAdPlayerView.b(target as VastVideoAdPlayerView?)
            23 -> (target as DetachSafeRunnable?)!!.runIfAttached()
            24 -> {
                val licenseManager = target as LicenseManager?
                var purchaseData: SkuGroupInfo? = null
                val dataParser = licenseManager!!.dataParser
                val prefs = dataParser.prefs
                val appContext: Context? = dataParser.appContext
                // License data is read from the "LicenseInfo" preference and then DES-decrypted
                // with the device key. If the entry is missing, fails to decrypt or holds invalid
                // JSON, purchaseData stays null and the preferences are left untouched.
                val str = prefs.getString(appContext, "LicenseInfo", null)
                if (str != null) {
                    val decrypt = DesCipher.decrypt(dataParser.deviceKey, str)
                    if (decrypt != null) {
                        try {
                            purchaseData = dataParser.parsePurchase(JSONObject(decrypt))
                        } catch (e: JSONException) {
                            PurchaseDataParser.logger.logError(null, e)
                        }
                    }
                }
                if (purchaseData != null) {
                    // An active stored purchase becomes the "default" SKU group only when no
                    // active default exists, so an active group already there is never
                    // overwritten.
                    if (purchaseData!!.isActive()) {
                        val skuGroupInfo = licenseManager.findSkuGroup("default")
                        if (skuGroupInfo == null || !skuGroupInfo.isActive()) {
                            LicenseManager.saveSkuGroup("default", purchaseData)
                        }
                    }
                    // Preferences are cleared whenever a purchase was parsed, whether or not it
                    // was active, so the stored data is migrated at most once.
                    val openEditor = prefs.openEditor(appContext)
                    if (openEditor != null) {
                        openEditor.clear()
                        openEditor.commit()
                    }
                }
            }
            25 -> {
                val inventoryCallback = target as BillingManager.InventoryCallback?
                val billingManager = BillingManager.instance
                // This branch always reports BillingError.MISC to the callback and never queries
                // inventory.
                inventoryCallback!!.onError(BillingError.MISC)
            }
            26 -> {
                val activity = (target as DeveloperActivity.InfoRefreshTask?)!!.`this$0`
                // The refresh is skipped once the activity is destroyed, so views are not rebuilt
                // on a finished activity.
                if (!activity.isDestroyed) {
                    val log = DeveloperActivity.log
                    activity.initInfoList()
                }
            }
            27 -> {
                val timeCounter = target as TimeCounter?
                val i = TimeCounter.MAX_SECOND_LIMIT
                // Each run counts one second and rolls over at 60. For example, minuteCount 2 and
                // secondCount 59 become minuteCount 3 and secondCount 0, and then refresh()
                // displays the new values.
                timeCounter!!.secondCount += 1
                if (timeCounter.secondCount >= 60) {
                    timeCounter.secondCount = 0
                    timeCounter.minuteCount++
                }
                timeCounter.refresh()
            }
            28 -> VungleInitializer.a(target as VungleInitializer?)
            else -> AccountPurchaseActivity.handleDelayedRun(target as AccountPurchaseActivity?)
        }
    }
}
