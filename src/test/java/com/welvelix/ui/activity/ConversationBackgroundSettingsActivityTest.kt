package com.welvelix.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import xyz.fenvaria.messenger.feature.bubble.dialog.ExitThemeSettingDialogFragment
import app.background.ConversationBackgroundHelper
import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presets.ColorPresets
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource

/** A conversation's chat background is picked from the swatches, applied and kept. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationBackgroundSettingsActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var conversationId = 0L

    @Before
    fun conversation() {
        emptyDataSource(app)
        conversationId = DataSource.createConversation("+15550100", app)
    }

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    private fun open() = Robolectric.buildActivity(
        ConversationBackgroundSettingsActivity::class.java,
        Intent(app, ConversationBackgroundSettingsActivity::class.java).putExtra("conversation_id", conversationId)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Lets the io tasks finish and their results reach the main thread, until done() or 5 s. */
    private fun swatches(activity: ConversationBackgroundSettingsActivity): ConversationBackgroundSettingsAdapter {
        val list = activity.binding.rvMessageBackgroundSettingsBg
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 300)
        return list.adapter as ConversationBackgroundSettingsAdapter
    }

    @Test
    fun pickedColourIsAppliedToTheConversationAndShownWhenReopened() {
        val activity = open()
        // The reset entry first, then the 35 colours and 27 gradients.
        assertEquals(1 + 35 + 27, swatches(activity).itemCount)

        activity.binding.rvMessageBackgroundSettingsBg.getChildAt(1).performClick()
        activity.binding.tvConversationBgApply.performClick()
        settle { activity.isFinishing }
        assertTrue("Apply closes the screen once saved", activity.isFinishing)

        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        assertEquals("color", stored.conversationBackgroundInfo!!.type)
        assertArrayEquals(arrayOf(ColorPresets.solidColors[0]), stored.conversationBackgroundInfo!!.colors)

        val reopened = open()
        settle { swatches(reopened).selectedPosition == 1 }
        assertEquals(1, swatches(reopened).selectedPosition)
    }

    @Test
    fun leavingWithAPickedColourAsksAndApplySavesIt() {
        val activity = open()
        swatches(activity)
        activity.binding.rvMessageBackgroundSettingsBg.getChildAt(1).performClick()
        activity.binding.ivConversationBackgroundSettingsBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<ExitThemeSettingDialogFragment>().single()
        assertEquals(app.getString(R.string.exit_conversation_bg_setting_title),
            ask.requireView().findViewById<TextView>(R.id.tv_exit_theme_setting_title).text.toString())

        ask.requireView().findViewById<View>(R.id.tv_exit_theme_setting_apply).performClick()
        settle { activity.isFinishing }
        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        assertArrayEquals(arrayOf(ColorPresets.solidColors[0]), stored.conversationBackgroundInfo!!.colors)
    }
}
