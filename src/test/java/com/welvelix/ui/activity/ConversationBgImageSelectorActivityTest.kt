package com.welvelix.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.background.ConversationBackgroundHelper
import com.welvelix.message.common.model.ConversationBackgroundInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import java.io.File

/** An image chosen in the image selector becomes the conversation's chat background. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationBgImageSelectorActivityTest {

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

    @Test
    fun chosenImageBecomesTheChatBackground() {
        // An image kept from an earlier pick is listed after the add tile.
        val image = File(app.filesDir, "bg.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.absolutePath
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
            .putString("conversation_selected_local_media_bg_file_path", image).commit()

        val settings = Robolectric.buildActivity(
            ConversationBackgroundSettingsActivity::class.java,
            Intent(app, ConversationBackgroundSettingsActivity::class.java).putExtra("conversation_id", conversationId)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.llConversationBackgroundSettingsImage.performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(ConversationBgImageSelectorActivity::class.java.name, started.intent.component!!.className)

        val selector = Robolectric.buildActivity(ConversationBgImageSelectorActivity::class.java, started.intent).setup().get()
        val list = selector.binding.rvConversationBgImageSelector
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(1).performClick()
        selector.binding.tvConversationBgImageSelectorConfirm.performClick()
        settle { selector.isFinishing }
        assertTrue("Confirm closes the selector once saved", selector.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(selector).resultCode)

        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(selector).resultIntent)
        settings.binding.tvConversationBgApply.performClick()
        settle { settings.isFinishing }

        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        assertEquals("image", stored.conversationBackgroundInfo!!.type)
        assertEquals(image, stored.conversationBackgroundInfo!!.uri)
    }

    @Test
    fun openedForAConversationMarksThatConversationsImage() {
        DataSource.updateConversationBackgroundInfo(app, conversationId, """{"type":"image","uri":"/own.png"}""")
        val manager = ConversationBackgroundSettingDataManager.getInstance()
        manager.updateConversationBackgroundInfo(ConversationBackgroundInfo("image", null, "/global.png", 0L))

        val selector = Robolectric.buildActivity(
            ConversationBgImageSelectorActivity::class.java,
            Intent(app, ConversationBgImageSelectorActivity::class.java).putExtra("conversation_id", conversationId)
        ).setup().get()
        settle { selector.selectedBackgroundUri != null }
        manager.clearInfoData()

        assertEquals("/own.png", selector.selectedBackgroundUri)
    }
}
