/*
 * Checks how AdsNetworkChangeReceiver handles a connectivity broadcast, depending on
 * AdsDirector.currentMediation. The test installs a core config whose app component is an
 * AdsUnitIdsConfig for admob, then sends the same broadcast twice. With max the manager's adConfig
 * stays null; with admob it takes the interstitial unit from that config.
 */
package com.velvotra.director

import android.content.Intent
import android.net.ConnectivityManager
import app.ads.tasks.AdsUnitIdsConfig
import com.velvotra.core.AdsManager
import com.welvelix.message.common.model.MessageCoreConfig
import config.ConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.TestHost

/** A connectivity change while online refreshes the ads config, only for the mediation the ads were set up with. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdsNetworkChangeReceiverTest {

    @Test
    fun onlineRefreshesTheAdUnitsOfTheInitMediationOnly() {
        // ConfigHolder.coreConfig is replaced so the receiver reads these unit ids. Only mediation
        // and the interstitial id are set.
        ConfigHolder.coreConfig = MessageCoreConfig(object : TestHost() {
            override fun getAppComponent() = AdsUnitIdsConfig().also {
                it.mediation = "admob"
                it.interstitial = "unit-interstitial"
            }
        })
        val app = RuntimeEnvironment.getApplication()
        val change = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        // A new AdsManager starts with adConfig null, so any value seen below came from the
        // receiver.
        AdsManager.instance = null

        AdsDirector.currentMediation = "max"
        AdsNetworkChangeReceiver().onReceive(app, change)
        // The mediation here differs from the config's, so no refresh reaches the manager.
        assertNull(AdsManager.getInstance().adConfig)

        AdsDirector.currentMediation = "admob"
        AdsNetworkChangeReceiver().onReceive(app, change)
        // With matching mediation, the receiver copies the interstitial unit into the manager's
        // config.
        assertEquals("unit-interstitial", AdsManager.getInstance().adConfig.interstitialAdUnitId)
    }
}
