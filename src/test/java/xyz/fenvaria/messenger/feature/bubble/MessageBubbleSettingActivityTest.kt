package xyz.fenvaria.messenger.feature.bubble

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.background.ConversationBackgroundHelper
import com.welvelix.message.common.model.MessageCoreConfig
import config.ConfigHolder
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
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.TestApplication
import xyz.fenvaria.messenger.TestHost
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.feature.bubble.activity.MessageBubbleSettingActivity
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource

/** Issue 5.3: a bubble shape picked on the bubble page is stored where the conversation screen reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class MessageBubbleSettingActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var conversationId = 0L

    @Before
    fun conversation() {
        ConfigHolder.coreConfig = MessageCoreConfig(TestHost())
        emptyDataSource(app)
        conversationId = DataSource.createConversation("+15550100", app)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
    }

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Test
    fun pickedShapeIsAppliedToTheConversation() {
        val activity = Robolectric.buildActivity(
            MessageBubbleSettingActivity::class.java,
            Intent(app, MessageBubbleSettingActivity::class.java)
                .putExtra(MessageBubbleSettingActivity.ARG_CONVERSATION_ID, conversationId)
        ).setup().get()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()

        // The shape tab: rounded, square, circle.
        val shapes = root.findViewById<RecyclerView>(R.id.rv_bubble_type)
        shapes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        shapes.layout(0, 0, 1080, 400)
        shapes.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.tv_bubble_apply).performClick()
        settle { activity.isFinishing }
        assertTrue("Apply closes the page once saved", activity.isFinishing)

        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!
        assertEquals("square", stored.conversationBubbleBackgroundInfo!!.bubbleType)
    }
}
