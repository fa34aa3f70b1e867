/*
 * Exercises the licence debug page and the demo upgrade page it opens, under Robolectric. Each
 * test builds the debug page from an intent carrying Defaults.subscriptionConfig. One test flips
 * its toggle row and checks the stored preference and the rebuilt list. The other follows the
 * intent started by row 3 into the demo page and waits for the unavailable-billing dialog. It then
 * gives the active network internet capability, sets a Sku and taps purchase, expecting the
 * pay_failed toast and no Pro status. Billing replies arrive off the main thread, so waitFor
 * alternates draining the main looper with short sleeps.
 */
package com.welvelix.license.ui.activity

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import account.pro.ProStatusManager
import app.billing2.Sku
import app.config2.Defaults
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.license.business.model.SkuType
import license.ids.PurchaseDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** The licence debug page and the demo purchase page it opens; with no store nothing is bought. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class LicensePagesTest {

    /**
     * Robolectric's application, used for the preference store, intents and system services.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The test relies on this matching the page's preference key character for character, trailing
     * space included.
     */
    private val key = "always_check_license_when_enter_main_ui "

    private fun openDebugPage(): LicenseDebugActivity {
        val intent = Intent(app, LicenseDebugActivity::class.java).putExtra("sku_config", Defaults.subscriptionConfig)
        // setup() runs create, start and resume, so the list rows exist by the time the test reads
        // them.
        return Robolectric.buildActivity(LicenseDebugActivity::class.java, intent).setup().get()
    }

    @Test
    fun debugPageShowsTheStoredToggleAndWritesItBack() {
        // Seeded true before the page opens, so the toggle's starting state can only have come
        // from storage.
        PurchaseDataStore.prefs.putBoolean(app, key, true)
        val page = openDebugPage()
        val list = page.findViewById<ThinkList>(R.id.tlv_data)
        // Three rows: the toggle has item id 2, and the entry that starts the demo page has id 3.
        assertEquals(3, list.childCount)
        val toggle = list.adapter.getItemById(2) as ThinkListItemViewToggle
        assertTrue(toggle.toggleButtonStatus)

        toggle.setToggleButtonStatus(false)
        // The fallback passed is true, so reading false proves the page wrote false rather than
        // the key being absent.
        assertFalse(PurchaseDataStore.prefs.getBoolean(app, key, true))
        // The list is rebuilt from the stored value, with no rows added twice.
        assertEquals(3, list.childCount)
        // Fetched again from the adapter rather than reusing toggle, so the check reads the row
        // the rebuilt list now holds.
        assertFalse((list.adapter.getItemById(2) as ThinkListItemViewToggle).toggleButtonStatus)
    }

    @Test
    fun demoPageOpensFromTheDebugPageAndAPurchaseEndsUnpaid() {
        val debugPage = openDebugPage()
        debugPage.findViewById<ThinkList>(R.id.tlv_data).adapter.getItemById(3).performClick()
        // Under Robolectric the click only records the intent, and the demo page is then built
        // from that same intent.
        val started = shadowOf(debugPage).nextStartedActivity
        assertEquals(DemoLicenseUpgradeActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(DemoLicenseUpgradeActivity::class.java, started).setup().get()
        // No store under test: the price query reports billing as unavailable.
        waitFor { page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment") != null }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment"))

        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // The store never lists a plan here, so a subscription Sku is set by hand, with zero price
        // and a null last argument.
        page.selectedSku = Sku(SkuType.SUBS, "pro_yearly", 0.0, null)
        page.purchaseButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast())
        // A failed purchase must leave Pro inactive.
        assertFalse(ProStatusManager.getInstance(app).isProActive())
    }

    /** The billing client answers from its own thread. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 300 rounds of looper work plus a 10 ms sleep, about three seconds; it then
        // returns quietly, and the assertion that follows reports the failure.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }
}
