package xyz.fenvaria.messenger.fragment.settings

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.time.Duration
import app.background.ConversationBackgroundHelper
import com.welvelix.message.common.model.ConversationBackgroundInfo
import com.welvelix.message.common.model.ConversationTemplateBackgroundInfo
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import config.ConfigHolder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.feature.bubble.activity.MessageBubbleSettingActivity
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource

/** The theme page opens from startThemeSettings, applies templates, sets the preview's font size and leads to the bubble page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ThemeSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var conversationId = 0L

    @Before
    fun conversation() {
        emptyDataSource(app)
        conversationId = DataSource.createConversation("+15550100", app)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
    }

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /** Opens the page the way the app does and returns its fragment once the template list is in. */
    private fun openThemePage(): ThemeSettingFragment {
        SettingsActivity.startThemeSettings(app, conversationId)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_content) as ThemeSettingFragment
        settle { fragment.templateAdapter != null }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun themePageOpensForTheConversation() {
        val fragment = openThemePage()
        assertEquals(conversationId, fragment.mConversationId)
    }

    @Test
    fun chosenTemplateBecomesTheConversationBackground() {
        ConfigHolder.saveTemplateInfo(app, ConversationTemplateBackgroundInfo().apply {
            uuid = "red"
            originalConversationTopicInfo = ConversationTopicBackgroundInfo().apply {
                version = 1
                conversationBackgroundInfo = ConversationBackgroundInfo("color", arrayOf("#FF0000"), null, 0L)
            }
        }, "red.json")
        val fragment = openThemePage()
        val templates = fragment.binding!!.rvBackgroundTemplate
        templates.scrollToPosition(1)
        templates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        templates.layout(0, 0, 1080, 400)
        templates.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { DataSource.getConversation(app, conversationId)!!.backgroundInfo != null }

        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        assertArrayEquals(arrayOf("#FF0000"), stored.conversationBackgroundInfo!!.colors)
    }

    @Test
    fun largeFontPickedOnThePageEnlargesThePreviewMessages() {
        val fragment = openThemePage()
        fragment.binding!!.tlOtherList.adapter.getItemById(ThemeSettingFragment.ITEM_ID_FONT_SIZE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.ll_large).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val message = fragment.fragment!!.requireView().findViewById<TextView>(R.id.receive_message)
        assertEquals(18f * app.resources.displayMetrics.scaledDensity, message.textSize, 0.01f)
    }

    @Test
    fun bubbleEntryOpensTheBubblePage() {
        val fragment = openThemePage()
        fragment.bubbleShapeThumbnail!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MessageBubbleSettingActivity::class.java.name, started.component!!.className)
        assertEquals(conversationId, started.getLongExtra(MessageBubbleSettingActivity.ARG_CONVERSATION_ID, -1L))
    }
}
