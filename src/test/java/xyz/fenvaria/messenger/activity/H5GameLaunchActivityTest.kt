/*
 * Tests the HTML5 game page activity, which is started with the page address in the "url" extra.
 * The activity loads that address into its WebView and answers certificate errors through a
 * dialog. It asks AdsManager for an interstitial when the player leaves with back. The
 * interstitial test puts its own controller on a fresh AdsManager singleton. It clears the
 * singleton in finally, so later tests build a new one.
 */
package xyz.fenvaria.messenger.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.ads3.AdsConfig
import com.velvotra.core.AdsManager
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** Launching a game opens the game's page, passed as the "url" extra, in the page's WebView. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class H5GameLaunchActivityTest {

    @Test
    fun launchLoadsGamePage() {
        val url = "https://www.gamezop.com/?id=42"
        val intent = Intent(RuntimeEnvironment.getApplication(), H5GameLaunchActivity::class.java)
            .putExtra("url", url).putExtra("game_name", "Chess")
        val activity = Robolectric.buildActivity(H5GameLaunchActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The WebView shadow's lastLoadedUrl records the address passed to loadUrl.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // isUrlAllowed must also accept the same address the page loaded.
        assertEquals(true, H5GameLaunchActivity.isUrlAllowed(activity, url))
    }

    @Test
    fun answeringYesToACertificateErrorStillCancelsTheLoad() {
        val intent = Intent(RuntimeEnvironment.getApplication(), H5GameLaunchActivity::class.java)
            .putExtra("url", "https://www.gamezop.com/?id=42")
        val activity = Robolectric.buildActivity(H5GameLaunchActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val answers = mutableListOf<String>()
        // The handler only records which answer it receives.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers.add("proceed") }
            override fun cancel() { answers.add("cancel") }
        }
        // The activity's WebView client is called directly with a null SslError, which must bring
        // up the dialog.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Even after the positive button, the handler must get cancel exactly once and never
        // proceed.
        assertEquals(listOf("cancel"), answers)
    }

    /** The exit interstitial is asked for when the player leaves the game by back, not when the game opens. */
    @Test
    fun exitInterstitialShowsOnLeavingNotOnOpening() {
        // Clearing the singleton first makes getInstance build a new manager for this test.
        AdsManager.instance = null
        val manager = AdsManager.getInstance()
        manager.adConfig = AdsConfig("unit-interstitial", null, null, null, null, null, false, null, null,
            true, 1000L, false, false, false, null, null, null)
        val scenes = mutableListOf<String>()
        // The controller never shows anything: it records each placement id it is asked to show,
        // and reports itself always ready.
        manager.interstitialAd = object : AdsManager.InterstitialAdController {
            override fun showInterstitial(activity: Activity, placementId: String, callback: AdsManager.InterstitialAdCallback) {
                scenes.add(placementId)
            }
            override fun loadAd() {}
            override fun isReady() = true
            override fun pauseLoadAd() {}
            override fun resumeLoadAd() {}
        }
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), H5GameLaunchActivity::class.java)
                .putExtra("url", "https://www.gamezop.com/?id=42")
            val activity = Robolectric.buildActivity(H5GameLaunchActivity::class.java, intent).setup().get()
            // Nothing may be requested while the game page opens.
            assertEquals(emptyList<String>(), scenes)

            activity.onBackPressed()
            // Back must request exactly one interstitial, with placement id "I_H5GameExit".
            assertEquals(listOf("I_H5GameExit"), scenes)
        } finally {
            AdsManager.instance = null
        }
    }
}
