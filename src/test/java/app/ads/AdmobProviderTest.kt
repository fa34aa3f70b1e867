/*
 * Robolectric tests of the AdMob providers. The first test builds a new manager whose director
 * allows loading, makes the adapter through its factory and starts an interstitial load. It then
 * lets the main looper deliver the result and checks the load clock, the retry counter, readiness
 * and an immediate show failure. The second test hands a hand-built NativeAd with fixed headline,
 * body, call to action and icon to a presenter. It shows the ad in a container and checks that the
 * resulting NativeAdView holds and registers the layout's views with those assets. Neither test
 * needs a network: the first relies on the load failing, and the second never loads an ad.
 */
package app.ads

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import admob.AdmobAdapterFactory
import app.ads3.ActivityHolder
import app.ads3.AdDirector
import app.ads3.AdsConfig
import app.ads3.NativeViewIds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** An interstitial load through the AdMob provider is answered "no fill": a retry is scheduled and showing fails. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdmobProviderTest {

    @Test
    fun interstitialNoFillSchedulesRetryAndShowFails() {
        // Clearing the singleton gives this test a new manager and listener list.
        AdsManager.instance = null
        val manager = AdsManager.getInstance()
        manager.adConfig = AdsConfig("unit-interstitial", null, null, null, null, null, false, null, null,
            true, 1000L, false, false, false, null, null, null)
        // This director approves every load, so loadAd goes ahead and requests an ad.
        manager.adDirector = object : AdDirector {
            override fun shouldLoadAd() = true
            override fun loadAd(adType: AdType, placementId: String?) = true
        }
        // The holder's activity is set up front and later passed to showInterstitial.
        ActivityHolder.getInstance().activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The adapter shares the manager's listener list.
        val provider = AdmobAdapterFactory().createAdapter(RuntimeEnvironment.getApplication(), manager.listeners)
        // The adapter's rewardedAd property is read and cast; the cast only succeeds when it holds
        // an AdmobInterstitialProvider.
        val interstitial = provider.rewardedAd as AdmobInterstitialProvider

        interstitial.loadAd()
        // A non-zero start time marks a load in flight. It is checked before the looper runs, so
        // no answer has been handled yet.
        assertTrue(interstitial.loadStartTime > 0)
        // Delivers the load result, which arrives through the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // After the failed load the start time is back to 0, and one retry has been counted.
        assertEquals(0L, interstitial.loadStartTime)
        assertEquals(1, interstitial.retryPolicy.retryCount)
        assertFalse(interstitial.isReady)
        var failed = false
        // The callback overrides only onAdFailedToShow, and the flag is checked right after the
        // call, so the failure must be reported synchronously.
        interstitial.showInterstitial(ActivityHolder.getInstance().activity, "scene", object : AdsManager.InterstitialAdCallback {
            override fun onAdFailedToShow() { failed = true }
        })
        assertTrue(failed)
    }

    /** A loaded native ad shown through its presenter fills the layout's views and registers them on a NativeAdView. */
    @Test
    fun nativeAdShowsItsAssetsInARegisteredAdView() {
        val icon = ColorDrawable(0xFF00FF00.toInt())
        // A NativeAd with fixed assets; it has no response info, and its paid-event listener and
        // destroy do nothing.
        val ad = object : NativeAd() {
            override fun getResponseInfo(): ResponseInfo? = null
            override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
            override fun destroy() {}
            override fun getHeadline() = "Headline"
            override fun getBody() = "Body"
            override fun getCallToAction() = "Install"
            // Returns the same drawable instance each time, so the identity-based equality check
            // at the end can match it.
            override fun getIcon() = object : NativeAd.Image() { override fun getDrawable() = icon }
        }
        val presenter = AdmobNativeAdPresenter()
        // A loaded callback that does nothing, set before the ad is handed over; this test checks
        // the view tree, not load notifications.
        presenter.loadedCallback = AdsManager.NativeAdLoadedCallback {}
        presenter.setNativeAd(ad, null, AdmobNativeAdProvider.NativeAdListener())
        val container = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        var shown = false
        // The ids name the layout, then its media container, icon, title, body, options and
        // call-to-action views.
        presenter.showAd(container, NativeViewIds(R.layout.view_ads_native_1, R.id.v_mediaViewContainer, R.id.iv_icon,
            R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_test", object : AdsManager.NativeAdShowCallback {
            override fun onAdShowed() { shown = true }
        })

        // Set synchronously by showAd.
        assertTrue(shown)
        // The presenter's output must be the container's first child; the cast fails if it is not
        // a NativeAdView.
        val adView = container.getChildAt(0) as NativeAdView
        assertEquals("Headline", (adView.headlineView as TextView).text.toString())
        assertEquals("Body", (adView.bodyView as TextView).text.toString())
        assertEquals("Install", (adView.callToActionView as TextView).text.toString())
        // ColorDrawable does not override equals, so this passes only if the view holds the exact
        // instance the ad returned.
        assertEquals(icon, (adView.iconView as ImageView).drawable)
        // The media view was placed inside the layout's media container, so its parent carries
        // that id.
        assertEquals(R.id.v_mediaViewContainer, (adView.mediaView.parent as View).id)
    }
}
