/*
 * The activity loads the URL from its "OriginalUrl" extra in its web view. The test then calls the
 * web view client's onPageStarted with a market URL, as if the page had redirected there. It
 * expects an ACTION_VIEW intent for that URL and the activity to finish. Robolectric's WebView
 * does no real navigation, so the test reaches mWebView and mWebViewClient directly.
 */
package com.welvelix.common.ui.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** The redirect page loads the given URL and, when the page turns into a market link, opens that link and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MarketUrlRedirectActivityTest {
    @Test
    fun marketLinkIsOpened() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MarketUrlRedirectActivity::class.java).putExtra("OriginalUrl", "https://example.com/go?id=chat")
        val activity = Robolectric.buildActivity(MarketUrlRedirectActivity::class.java, intent).setup().get()
        // Robolectric's shadow WebView records the last URL passed to loadUrl.
        assertEquals("https://example.com/go?id=chat", shadowOf(activity.mWebView).lastLoadedUrl)

        // The web view reports the redirect target through the page's client.
        val market = "market://details?id=com.example.chat"
        // Only the URL matters here, so the favicon argument is passed as null.
        activity.mWebViewClient.onPageStarted(activity.mWebView, market, null)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(market, opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
