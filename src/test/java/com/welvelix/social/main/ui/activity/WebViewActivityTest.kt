package com.welvelix.social.main.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** A footer shortcut opens its site, given as the "url" extra, in the lite web page's WebView; its "view more" sheet opens another site. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class WebViewActivityTest {

    @Test
    fun opensTheSite() {
        val url = "https://m.facebook.com/"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", url).putExtra("name", "Facebook")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun viewMoreListsTheSitesAndATappedOneReplacesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", "https://m.facebook.com/")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val viewMore = page.titleBar.viewButtonItems[1]
        viewMore.onClickListener.onClick(null, viewMore, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("MoreOnlineAppDialogFragment")!!
        val sites = sheet.requireView().findViewById<RecyclerView>(R.id.rlv_online_content)
        sites.measure(0, 0)
        sites.layout(0, 0, 1080, 1920)
        sites.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("https://www.instagram.com", shadowOf(page).nextStartedActivity.getStringExtra("url"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun answeringYesToACertificateErrorStillCancelsTheLoad() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", "https://m.facebook.com/")
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().findViewById<WebView>(R.id.web_view)
        val answers = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers.add("proceed") }
            override fun cancel() { answers.add("cancel") }
        }
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), answers)
    }
}
