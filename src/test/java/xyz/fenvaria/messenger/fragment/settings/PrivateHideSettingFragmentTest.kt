package xyz.fenvaria.messenger.fragment.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.message.common.AppConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.shared.data.Settings

/** The private box settings' "hide entrance" page: its switch is stored and the settings list then leaves the private row out. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PrivateHideSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun privateRowOfGlobalSettings(): View? {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.settings_content) as GlobalSettingFragment
        return page.requireView().findViewById<ThinkList>(R.id.tl_second).adapter.getItemById(GlobalSettingFragment.ITEM_ID_PRIVATE_SETTING)
    }

    @Test
    fun hideSwitchIsStoredAndHidesThePrivateRow() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().clear().commit()
        Settings.forceUpdate(app)
        assertNotNull(privateRowOfGlobalSettings())

        SettingsActivity.startPrivatesSettings(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.settings_content) as PrivateSettingFragment
        page.requireView().findViewById<ThinkList>(R.id.tl_private_entrance).adapter
            .getItemById(PrivateSettingFragment.ITEM_ID_HIDE_ENTRANCE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val hide = activity.supportFragmentManager.findFragmentByTag(PrivateHideSettingFragment::class.java.simpleName) as PrivateHideSettingFragment
        assertFalse(AppConfig.isPrivateBox(app))
        hide.requireView().findViewById<View>(R.id.rl_setting_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppConfig.isPrivateBox(app))
        assertNull(privateRowOfGlobalSettings())
    }
}
