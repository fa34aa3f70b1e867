package com.welvelix.ui.activity

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import account.pro.ProStatusManager
import app.billing2.Sku
import com.welvelix.license.business.model.SkuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.utils.BannerAdHelper

/** The Pro page opened from a banner ad: free-user options, and with no store no purchase succeeds. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ProLicenseUpgradeActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun bannerOpensThePageAndSubscribingWithoutAStoreLeavesTheUserFree() {
        // The upgrade button on a banner ad's placeholder opens the page from the hosting activity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BannerAdHelper.openProUpgradeFromBanner(host, null)
        val page = Robolectric.buildActivity(ProLicenseUpgradeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("banner_ad", page.fromMedia)
        // A free user gets the purchase options and the restore link; prices are loading.
        assertEquals(View.VISIBLE, page.optionContainer.visibility)
        assertEquals(View.GONE, page.subscribedContainer.visibility)
        assertEquals(app.getString(xyz.fenvaria.messenger.R.string.restore_purchase), page.restoreView.text.toString())
        assertEquals(View.VISIBLE, page.loadingContainer.visibility)
        // No store under test: the price query reports billing as unavailable.
        waitFor { page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment") != null }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment"))

        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        page.selectedItem = Sku(SkuType.SUBS, "pro_yearly", 0.0, null)
        page.subscribeButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("PLAY_IAB_ERROR", ShadowToast.getTextOfLatestToast())
        assertFalse(ProStatusManager.getInstance(app).isProActive())
    }

    /** The billing client answers from its own thread. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }
}
