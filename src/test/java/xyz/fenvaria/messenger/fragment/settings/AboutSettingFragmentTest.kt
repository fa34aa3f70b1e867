/*
 * Drives the about settings page under Robolectric. startAboutSettings records an intent on the
 * application, that intent builds SettingsActivity, and the AboutSettingFragment in its
 * settings_content container supplies the ThinkList rows. Each test clicks rows and reads the
 * activity's next started intent. Each test builds its own activity, so the tests share no screen
 * state.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.ui.activity.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.SettingsActivity

/** The about page, opened from startAboutSettings: the version row opens the about screen, the privacy row the policy page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AboutSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun versionRowOpensTheAboutScreenAndPrivacyRowThePolicy() {
        // startAboutSettings only records the intent on the shadow application, and
        // nextStartedActivity takes it off so the real activity can be built from that exact
        // intent.
        SettingsActivity.startAboutSettings(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.settings_content) as AboutSettingFragment
        // Local helper so both lists are searched the same way: a row is found through its list's
        // adapter by item id, not by position.
        fun row(list: Int, id: Int) = page.requireView().findViewById<ThinkList>(list).adapter.getItemById(id)

        val versionRow = row(R.id.tl_about_app_info, AboutSettingFragment.ITEM_ID_APP_VERSION)
        // The version appears twice, as the row's comment and on the about screen, and both are
        // checked against the same string.
        assertEquals("1.0", versionRow.findViewById<TextView>(text.messenger.sms.messaging.mms.R.id.th_tv_list_item_comment).text.toString())
        versionRow.performClick()
        // nextStartedActivity consumes the intent it returns, so each click's start is read once
        // and the next call yields the following start.
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        // The captured intent itself builds the about screen, so AboutActivity starts exactly as
        // the click asked.
        val aboutScreen = Robolectric.buildActivity(AboutActivity::class.java, about).setup().get()
        assertEquals("1.0", aboutScreen.findViewById<TextView>(R.id.tv_version).text.toString())

        // The policy row leaves the app as a plain ACTION_VIEW intent whose data is the page
        // address, not as a start of one of the app's activities.
        row(R.id.tl_about_platform, AboutSettingFragment.ITEM_ID_PRIVATE_POLICY).performClick()
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://legal.example/privacy_policy.html", policy.dataString)
    }

    @Test
    fun termsRowOpensTheTermsOfService() {
        SettingsActivity.startAboutSettings(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.settings_content) as AboutSettingFragment
        // The terms row sits in the same platform list as the policy row and is told apart only by
        // its item id.
        page.requireView().findViewById<ThinkList>(R.id.tl_about_platform).adapter
            .getItemById(AboutSettingFragment.ITEM_ID_WEB_SERVICE).performClick()

        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://legal.example/terms_of_service.html", terms.dataString)
    }
}
