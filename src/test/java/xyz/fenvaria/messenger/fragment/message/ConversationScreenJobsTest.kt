/*
 * Robolectric tests that reach the conversation screen the way a user does: from the main page's
 * first row, under the manifest's Application. Before each test, device() makes the device
 * SMS-capable, with this app as the default SMS package, grants SMS/MMS/phone-state permissions,
 * empties DataSource and creates the single conversation that each test opens. openFromMainPage
 * taps row 0, catches the CreateConversationActivity intent the tap starts and builds that
 * activity. bubble() then lays out the message list so a row's views can be inspected. The GIF
 * test also runs a DigitalMediaStandInServer over a temporary directory and points the app at it
 * through shared preferences.
 */
package xyz.fenvaria.messenger.fragment.message

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiViewItem
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.messageplus.feature.main.AppMainActivity
import host.DigitalMediaStandInServer
import host.TelephonyStandInProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.MMSPreviewActivity
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.feature.bubble.activity.MessageBubbleSettingActivity
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelFragment
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMedialType
import xyz.fenvaria.messenger.fragment.MMSImagePreviewFragment
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Under the manifest's Application: a conversation opened from its main-page row shows a
 * tapped picture in the MMS preview, takes emoji and GIFs from the attach panel's emoji/GIF/sticker panel, and
 * draws its messages in the chosen font size and bubble style.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ConversationScreenJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set in device() before every test; it stays 0 until then.
     */
    private var conversationId = 0L

    @Before
    fun device() {
        // Without the messaging feature, SMS capability and default-package settings, the screens
        // would not see this app as the device's SMS app.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_MMS, Manifest.permission.READ_PHONE_STATE)
        // Emptied before the conversation is created, so it is the only row on the main page and
        // openFromMainPage can tap position 0.
        emptyDataSource(app)
        conversationId = DataSource.createConversation("+15550100", app)
    }

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    /**
     * Inserts a received message already marked read and seen, and returns what insertMessage
     * returns; one test uses that value as the message id.
     */
    private fun received(data: String, mimeType: String) = DataSource.insertMessage(app, Message().apply {
        type = Message.TYPE_RECEIVED
        this.data = data
        this.mimeType = mimeType
        timestamp = System.currentTimeMillis()
        read = true
        seen = true
    }, conversationId, true)

    private fun layOut(view: View) {
        // Both specs are EXACTLY, unlike the measure(0, 0) used elsewhere, so every view gets
        // precisely 1080x1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        // Lets work posted during layout, such as adapter updates, run before the caller inspects
        // views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user opens the main page and taps the conversation's row: the compose screen it starts, laid out. */
    private fun openFromMainPage(): MessageListFragment {
        val main = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        val rows = main.findViewById<RecyclerView>(R.id.recycler_view)
        // The block lays the list out again and returns true once the adapter has at least one
        // row; a null adapter counts as zero rows.
        settle { layOut(rows); (rows.adapter?.itemCount ?: 0) > 0 }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Polls the started intents in order and skips any others; when the queue runs dry, the
        // sequence ends and first() throws NoSuchElementException.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == CreateConversationActivity::class.java.name }
        // The -1 default makes a missing extra fail the comparison instead of matching.
        assertEquals(conversationId, opened.getLongExtra(CreateConversationActivity.CONVERSATION_ID, -1))
        val screen = Robolectric.buildActivity(CreateConversationActivity::class.java, opened).setup().get()
        layOut(screen.window.decorView)
        return screen.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
    }

    private fun bubble(fragment: MessageListFragment, position: Int): View {
        // Lays the list out before the lookup, because view holders only exist for laid-out
        // positions; !! fails the test when the position has no view.
        val list = fragment.messageLoader.messageList
        layOut(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aTappedPictureOpensTheMmsPreviewOfItsMessage() {
        // createTempFile makes an empty file; only its file URI matters, because that URI is
        // stored as the message's data.
        val picture = Uri.fromFile(File.createTempFile("photo", ".png"))
        val messageId = received(picture.toString(), MimeType.IMAGE_PNG)
        val fragment = openFromMainPage()

        bubble(fragment, 0).findViewById<View>(R.id.image).performClick()
        // The main page may have started its own pages meanwhile (the Pro page).
        val preview = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MMSPreviewActivity::class.java.name }
        val activity = Robolectric.buildActivity(MMSPreviewActivity::class.java, preview).setup().get()
        layOut(activity.window.decorView)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MMSImagePreviewFragment>().single()
        // The preview fragment receives the tapped picture's URI under the "file_uri" argument.
        assertEquals(picture.toString(), page.requireArguments().getString("file_uri"))
        assertEquals(messageId, preview.getLongExtra(MMSPreviewActivity.EXTRA_MESSAGE_ID, -1))
        activity.findViewById<View>(R.id.iv_mms_preview_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePanelPutsAnEmojiAtTheCursorAndSendsAPickedGifAsMms() {
        // The device's clock reads today's date: Robolectric's starts in 1970, the day a missing tag cache (time 0) counts as fresh.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // use() closes the server when the block ends, even if an assertion fails.
        val served = Files.createTempDirectory("gifs").toFile()
        DigitalMediaStandInServer(served).use { server ->
            File(served, "api/gif/tag/list.json").apply { parentFile.mkdirs() }.writeText("""{"tags":[{"key":"cats","name":"Cats"}]}""")
            File(served, "api/gif/search/cats.json").apply { parentFile.mkdirs() }
                .writeText("""{"baseUrl":"${server.baseUrl()}","items":[{"name":"cat1","url":"/cat1.gif"}]}""")
            // The file is the GIF89a header plus the bytes 0..31, 38 bytes in all, which are
            // compared byte for byte with the attached file.
            val gif = "GIF89a".toByteArray() + ByteArray(32) { it.toByte() }
            File(served, "cat1.gif").writeBytes(gif)
            // commit() writes the preference synchronously, so the panel reads the server's
            // address when the screen opens.
            app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("digital_media_api_base", server.baseUrl()).commit()
            val fragment = openFromMainPage()
            val root = fragment.rootView!!

            root.findViewById<View>(R.id.attach).performClick()
            fragment.attachInitializer.attachMenu!!.attachEmoji.performClick()
            layOut(root)
            // The cast throws if no fragment holds this tag, which fails the test at once.
            val panel = fragment.childFragmentManager.findFragmentByTag(DigitalMediaPanelFragment.TAG) as DigitalMediaPanelFragment
            val entry = root.findViewById<EditText>(R.id.message_entry)
            entry.setText("Hi there")
            // Puts the cursor after "Hi", so the emoji is inserted between "Hi" and " there".
            entry.setSelection(2)
            // The emoji picker hands the tapped emoji to its listener.
            val picker = generateSequence(listOf(panel.requireView())) { views -> views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<EmojiPickerView>().first()
            // The private listener field is read by reflection, so the test can call it directly
            // instead of clicking a cell in the picker's grid.
            val listener = EmojiPickerView::class.java.getDeclaredField("onEmojiPickedListener").apply { isAccessible = true }.get(picker)
            @Suppress("UNCHECKED_CAST")
            (listener as androidx.core.util.Consumer<EmojiViewItem>).accept(EmojiViewItem("\uD83D\uDE00", emptyList()))
            assertEquals("Hi\uD83D\uDE00 there", entry.text.toString())

            // The GIF tab lists the server's GIFs of its first tag; a tapped one is downloaded and attached.
            val tabs = panel.requireView().findViewById<RecyclerView>(R.id.rv_digital_media_panel_module)
            // Picks the tab at the enum's ordinal, which assumes the tab list follows
            // DigitalMedialType's declaration order.
            tabs.findViewHolderForAdapterPosition(DigitalMedialType.GIF.ordinal)!!.itemView.performClick()
            var gifs: RecyclerView? = null
            settle {
                // Each attempt advances the looper by 100 ms of scheduled time, so delayed loads
                // and retries get to run.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                layOut(root)
                // The GIF list sits two fragment levels below the panel; the first one whose
                // adapter has rows is taken.
                gifs = panel.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_gif_panel_category_picture) }.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
                gifs != null
            }
            gifs!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The tapped GIF is downloaded before it is attached, so the test waits for
            // attachedUri to be set.
            settle { fragment.attachListener.attachedUri != null }
            assertEquals(MimeType.IMAGE_GIF, fragment.attachListener.attachedMimeType)
            assertTrue(File(fragment.attachListener.attachedUri!!.path!!).readBytes().contentEquals(gif))

            // The MMS's parts are written through the stand-in provider's files, caught here as MmsSendTest does.
            (1..4).forEach { shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://mms/part/$it"), ByteArrayOutputStream()) }
            fragment.sendManager.send.performClick()
            val sms = shadowOf(SmsManager.getDefault())
            // The deadline uses the wall clock because sending runs off the main thread; each
            // round sleeps in real time, then idles the main looper so its callbacks run too.
            val deadline = System.currentTimeMillis() + 10_000
            while (sms.lastSentMultimediaMessageParams == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNotNull(sms.lastSentMultimediaMessageParams)
            // The send is stored as two messages in this order: the text, then the GIF.
            assertEquals(listOf(MimeType.TEXT_PLAIN, MimeType.IMAGE_GIF), DataSource.getMessages(app, conversationId).map { it.mimeType })
        }
    }

    @Test
    fun theLargeFontSizeReachesTheMessages() {
        received("Hello", MimeType.TEXT_PLAIN)
        val settings = Robolectric.buildActivity(ChatSettingsFragmentHost::class.java).setup().get()
        val page = GlobalSettingFragment()
        // commitNow() adds the page synchronously, so requireView() works on the next line.
        settings.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.requireView().findViewById<ThinkList>(R.id.tl_first).adapter.getItemById(GlobalSettingFragment.ITEM_ID_FONT_SIZE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires the font-size dialog to be the only DialogFragment showing.
        settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().findViewById<View>(R.id.ll_large).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        val text = bubble(openFromMainPage(), 0).findViewById<TextView>(R.id.message)
        // The large size is expected to be 18sp, converted to pixels with the device's display
        // metrics and compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, app.resources.displayMetrics), text.textSize, 0.01f)
    }

    @Test
    fun theBubbleStyleAppliedOnTheGlobalPageReachesTheOpenConversation() {
        received("Hello", MimeType.TEXT_PLAIN)
        val conversation = openFromMainPage()
        // Before the change, the received bubble uses the rounded background.
        assertEquals(R.drawable.message_round_received_background,
            shadowOf(bubble(conversation, 0).findViewById<View>(R.id.message).background).createdFromResId)

        val page = Robolectric.buildActivity(MessageBubbleSettingActivity::class.java,
            Intent(app, MessageBubbleSettingActivity::class.java).putExtra(MessageBubbleSettingActivity.ARG_CONVERSATION_ID, -1L)).setup().get()
        layOut(page.window.decorView)
        val shapes = page.findViewById<RecyclerView>(R.id.rv_bubble_type)
        layOut(shapes)
        // Rounded, square, circle.
        shapes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.findViewById<View>(R.id.tv_bubble_apply).performClick()
        // Apply finishes the page only after saving, so waiting for isFinishing also waits for the
        // save.
        settle { page.isFinishing }
        assertTrue("Apply closes the page once saved", page.isFinishing)

        // The already-open conversation is checked without being reopened, so the new style must
        // reach the running screen.
        assertEquals(R.drawable.message_square_received_background,
            shadowOf(bubble(conversation, 0).findViewById<View>(R.id.message).background).createdFromResId)
    }

    /** A plain host for the settings page, as the settings screen hosts it. */
    class ChatSettingsFragmentHost : androidx.appcompat.app.AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate, so it is in place before any view or
            // fragment is inflated.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }
}
