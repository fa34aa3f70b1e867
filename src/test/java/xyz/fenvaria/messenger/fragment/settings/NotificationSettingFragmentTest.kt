package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import java.time.Duration

/** The notification page: "show message detail" is kept inverted as hide-message-content. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class NotificationSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun freshSettings() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.forceUpdate(app)
    }

    private fun detailToggle(): ThinkListItemViewToggle {
        val host = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java).setup().get()
        val fragment = NotificationSettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<ThinkList>(R.id.tl_notification_setting_custom).adapter
            .getItemById(NotificationSettingFragment.ITEM_ID_SHOW_MESSAGE_DETAIL) as ThinkListItemViewToggle
    }

    @Test
    fun turningMessageDetailOffHidesTheContentOfNotifications() {
        val toggle = detailToggle()
        assertEquals(true, toggle.toggleButtonStatus)

        toggle.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(true, Settings.hideMessageContentNotifications)
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(app)
            .getBoolean(app.getString(R.string.pref_hide_message_content), false))
        assertEquals(false, detailToggle().toggleButtonStatus)
    }

    @Test
    fun confirmingTheVibrationDialogKeepsTheStoredPattern() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_vibrate), app.getString(R.string.vibrate_two_long)).commit()
        Settings.forceUpdate(app)
        val host = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java).setup().get()
        val fragment = NotificationSettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        (fragment.requireView().findViewById<ThinkList>(R.id.tl_notification_setting_custom).adapter
            .getItemById(NotificationSettingFragment.ITEM_ID_VIBRATION) as android.view.View).performClick()

        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.vibrate_two_long), PreferenceManager.getDefaultSharedPreferences(app)
            .getString(app.getString(R.string.pref_vibrate), null))
    }
}
