package com.welvelix.social.main.ui.activity

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.TestApplication

/** A footer shortcut opens its site, given as the "url" extra, in the lite web page's WebView. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WebViewActivityTest {

    @Test
    fun opensTheSite() {
        val url = "https://m.facebook.com/"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", url).putExtra("name", "Facebook")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
