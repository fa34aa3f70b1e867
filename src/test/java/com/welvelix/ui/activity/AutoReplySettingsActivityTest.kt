package com.welvelix.ui.activity

import android.app.Application
import android.app.Activity
import android.os.Looper
import admob.AdmobAdapterFactory
import app.ads3.ActivityHolder
import app.ads3.AdDirector
import app.ads3.AdsConfig
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import org.junit.Assert.assertNull
import android.view.View
import com.welvelix.message.common.model.AutoReplyMode
import com.welvelix.ui.adapter.AutoReplyMessageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.Settings

/** Auto-reply settings: the user turns auto-reply on, picks the driving mode, and its replies are listed with the first chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AutoReplySettingsActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clean() = emptyDataSource(app)

    /** Lets the reply query finish until a reply of the given mode is the chosen one, or 3 s. */
    private fun untilSelected(messages: AutoReplyMessageAdapter, mode: AutoReplyMode) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (messages.selectedItem?.autoReply?.type == mode.type) return
            Thread.sleep(10)
        }
    }

    @Test
    fun pickingDrivingModeEnablesAutoReplyWithItsMessages() {
        emptyDataSource(app)
        Settings.forceUpdate(app)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        val page = Robolectric.buildActivity(AutoReplySettingsActivity::class.java).setup().get()
        val binding = page.binding
        assertEquals(View.VISIBLE, binding.tvAutoReplySettingsHint.visibility)

        binding.swAutoReplySettingsStatus.isPressed = true
        binding.swAutoReplySettingsStatus.isChecked = true
        assertTrue(Settings.isAutoReplyEnabled())
        assertEquals(View.VISIBLE, binding.llAutoReplySettingsEnabledContainer.visibility)
        val messages = binding.rvAutoReplySettingsMessage.adapter as AutoReplyMessageAdapter
        // The current mode's (vacation, by default) replies load and the first is chosen.
        untilSelected(messages, AutoReplyMode.VACATION)
        assertEquals(app.getString(xyz.fenvaria.messenger.R.string.auto_reply_mode_vacation_message_1), messages.selectedItem!!.autoReply.response)

        val modes = binding.rvAutoReplySettingsMode
        modes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        modes.layout(0, 0, 1080, 400)
        assertTrue(modes.getChildAt(AutoReplyMode.DRIVING.ordinal).isEnabled)
        modes.getChildAt(AutoReplyMode.DRIVING.ordinal).performClick()

        untilSelected(messages, AutoReplyMode.DRIVING)
        assertEquals("driving", Settings.getCurrentAutoReplyModeType())
        assertEquals(app.getString(xyz.fenvaria.messenger.R.string.auto_reply_mode_drive_message_1), messages.selectedItem!!.autoReply.response)
        assertEquals(messages.selectedItem!!.autoReply.id, Settings.autoReplyModeDriveMessageId)
    }

    /** In edit mode the user deletes the chosen first reply: the reply now first becomes the chosen one. */
    @Test
    fun deletingTheChosenFirstReplyChoosesTheNewFirst() {
        emptyDataSource(app)
        Settings.forceUpdate(app)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        val page = Robolectric.buildActivity(AutoReplySettingsActivity::class.java).setup().get()
        val binding = page.binding
        binding.swAutoReplySettingsStatus.isPressed = true
        binding.swAutoReplySettingsStatus.isChecked = true
        val messages = binding.rvAutoReplySettingsMessage.adapter as AutoReplyMessageAdapter
        untilSelected(messages, AutoReplyMode.VACATION)
        val count = messages.itemCount

        binding.tvAutoReplySettingsEdit.performClick()
        val list = binding.rvAutoReplySettingsMessage
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(xyz.fenvaria.messenger.R.id.iv_auto_reply_settings_message_item_delete).performClick()
        settle { messages.itemCount < count }

        val chosen = messages.selectedItem!!
        assertEquals(app.getString(xyz.fenvaria.messenger.R.string.auto_reply_mode_vacation_message_2), chosen.autoReply.response)
        assertTrue(chosen.selected)
        assertEquals(chosen.autoReply.id, Settings.getAutoReplyModeVacationMessageId())
    }

    /** Entering with the enter interstitial asked for and leaving by back: the AdMob stand-in had no fill, so no ad shows and the screen closes. */
    @Test
    fun interstitialsWithNoFillLetTheScreenGoOn() {
        emptyDataSource(app)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        AdsManager.instance = null
        val manager = AdsManager.getInstance()
        manager.adConfig = AdsConfig("unit-interstitial", null, null, null, null, null, false, null, null,
            true, 1000L, false, false, false, null, null, null)
        manager.adDirector = object : AdDirector {
            override fun shouldLoadAd() = true
            override fun loadAd(adType: AdType, placementId: String?) = true
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.getInstance().activity = caller
        manager.interstitialAd = AdmobAdapterFactory().createAdapter(app, manager.listeners).rewardedAd
        manager.isInitialized = true
        manager.interstitialAd.loadAd()
        shadowOf(Looper.getMainLooper()).idle()

        AutoReplySettingsActivity.start(caller, true)
        val intent = shadowOf(caller).nextStartedActivity
        val page = Robolectric.buildActivity(AutoReplySettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)

        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }
}

