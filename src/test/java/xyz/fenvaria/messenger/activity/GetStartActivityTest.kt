/*
 * Checks the first-run screen GetStartActivity in three ways. Its main button starts
 * InitialLoadActivity and closes the screen. Its description carries exactly one clickable span,
 * over the privacy-policy words, which opens the policy page and notifies the host callback. In a
 * German locale the consent step ends with ads loading. Each test builds a fresh activity, and the
 * third resets and restores the process-wide state it depends on: the default locale, UmpManager's
 * cached flag, AdsManager's instance and ActivityHolder's activity.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.ads3.ActivityHolder
import app.host.ApplicationHost
import app.ump.UmpManager
import com.velvotra.core.AdsManager
import java.util.Locale
import com.welvelix.message.common.model.MessageCoreConfig
import config.ConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R

/** The first-run page: its privacy-policy link and its button into the initial load. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class GetStartActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun setAsDefaultButtonOpensTheInitialLoadAndLeaves() {
        val activity = Robolectric.buildActivity(GetStartActivity::class.java).setup().get()
        // Idling the main looper first lets posted start-up work finish, so the click lands on a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<TextView>(R.id.btn).performClick()

        // nextStartedActivity pops the oldest recorded start, so this checks the first activity
        // the button launched.
        assertEquals(InitialLoadActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyThePolicyWordsOpenThePolicyPageAndTellTheHost() {
        var hostTold = 0
        // The current host callback is kept and wrapped with Kotlin interface delegation. Only
        // onOpenWebsite is overridden, to count calls, and every other host method still goes to
        // the original.
        val host = ConfigHolder.coreConfig.callback
        ConfigHolder.coreConfig = MessageCoreConfig(object : ApplicationHost by host {
            override fun onOpenWebsite() { hostTold++ }
        })
        val activity = Robolectric.buildActivity(GetStartActivity::class.java).setup().get()
        val description = activity.findViewById<TextView>(R.id.tv_description)
        val text = description.text as Spanned
        val policy = activity.getString(R.string.privacy_policy)
        // single() fails on zero or on several clickable spans, so this also proves that no other
        // words in the description are links.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(policy, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())

        // Calling the span's onClick directly acts as a tap on those words.
        span.onClick(description)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith("privacy_policy.html"))
        // Exactly one host notification is expected per click on the policy words.
        assertEquals(1, hostTold)
    }

    @Test
    fun inTheEeaTheConsentFlowWithoutAFormGoesOnToAdLoading() {
        val before = Locale.getDefault()
        // Germany is in the EEA, which sends the consent flow down the path this test covers.
        Locale.setDefault(Locale.GERMANY)
        // Clearing the cached flag and the singletons keeps this run from depending on an earlier
        // test that already went through consent or created an AdsManager.
        UmpManager.cachedFlag = null
        AdsManager.instance = null
        ActivityHolder.getInstance().activity = null
        try {
            val activity = Robolectric.buildActivity(GetStartActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            // After one idle the whole flow has finished. The cached flag holds true, the holder
            // points at this activity, and ad loading has begun.
            assertTrue(UmpManager.cachedFlag!!)
            assertSame(activity, ActivityHolder.getInstance().activity)
            assertTrue(AdsManager.getInstance().hasStartLoading)
        } finally {
            Locale.setDefault(before)
            UmpManager.cachedFlag = null
            AdsManager.instance = null
            ActivityHolder.getInstance().activity = null
        }
    }
}
