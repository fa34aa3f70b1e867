/*
 * Exercises the conversation screen under Robolectric by starting CreateConversationActivity with
 * a conversation id and taking the single MessageListFragment it hosts. Before each test the
 * database is emptied, TelephonyStandInProvider is registered for the SMS, MMS and contacts
 * authorities, the device is made SMS capable, and a conversation is created with one received and
 * one sent message. Tests act through the fragment's sendManager and messageLoader. They check the
 * result in DataSource, in the SmsManager shadow's last sent parameters, in the provider's
 * sent-SMS rows and in the laid-out message rows.
 */
package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.background.ConversationBackgroundHelper
import events.ConversationBackgroundEvent
import previews.ColorPalettes
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import java.time.Duration
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.fragment.bottom_sheet.CopyMessageTextFragment
import host.TelephonyStandInProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.message.MessageMmsHelper
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder
import xyz.fenvaria.messenger.feature.bubble.activity.MessageBubbleSettingActivity
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Message

/** The conversation screen: its messages from DataSource, sending an SMS, the draft. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MessageListFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private var conversationId = 0L

    /** DataSource's database outlives a test in this JVM: each test starts and ends with it empty. */
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    @Before
    fun conversationWithTwoMessages() {
        // Emptied first as well, so that no rows from before this class's first test remain.
        emptyDatabase()
        // Routes content-resolver calls for the sms, mms-sms, mms and contacts authorities to
        // TelephonyStandInProvider, including the sent-SMS queries below.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // Declares the device able to send SMS, both as a package feature and through
        // TelephonyManager.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        // A one-number conversation; the send tests expect this number as the destination.
        conversationId = DataSource.createConversation("+15550100", app)
        // Timestamps 1000 and 2000 fix the order: Hi Bob is shown first and Hi Alice second.
        message("Hi Bob", Message.TYPE_RECEIVED, 1_000)
        message("Hi Alice", Message.TYPE_SENT, 2_000)
    }

    private fun message(text: String, type: Int, timestamp: Long) {
        DataSource.insertMessage(app, Message().apply {
            data = text
            this.type = type
            this.timestamp = timestamp
            mimeType = MimeType.TEXT_PLAIN
        }, conversationId)
    }

    /** Opens the conversation as a row tap does: the compose screen with the conversation's id. */
    private fun open(): Pair<ActivityController<CreateConversationActivity>, MessageListFragment> {
        val intent = Intent(app, CreateConversationActivity::class.java).putExtra(CreateConversationActivity.CONVERSATION_ID, conversationId)
        val controller = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup()
        // One second of looper time before the lookup; single() fails if the activity holds no
        // MessageListFragment or more than one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return controller to controller.get().supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
    }

    /**
     * Null until the shadowed SmsManager sends a text, which blankTextIsNotSent relies on.
     */
    private fun lastSent() = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams

    /**
     * Lays out the message list so every row is attached, then reads each row's message text from
     * top to bottom.
     */
    private fun shownTexts(fragment: MessageListFragment): List<String> {
        val list = fragment.messageLoader.messageList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.message).text.toString() }
    }

    @Test
    fun openingAConversationShowsItsMessages() {
        val (_, fragment) = open()
        assertEquals(listOf("Hi Bob", "Hi Alice"), shownTexts(fragment))
    }

    @Test
    fun sendingPutsTheSmsThroughSmsManagerAndIntoTheConversation() {
        val (_, fragment) = open()
        // The leading and trailing spaces are expected to be trimmed from both the sent and the
        // stored text.
        fragment.sendManager.messageEntry.setText("  See you at 5  ")
        fragment.sendManager.send.performClick()
        // Runs the work the send posted before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val sent = lastSent()
        assertEquals("+15550100", sent.destinationAddress)
        assertEquals("See you at 5", sent.text)
        val stored = DataSource.getMessages(app, conversationId).last()
        assertEquals("See you at 5", stored.data)
        // The stored copy is still marked TYPE_SENDING when the test reads it.
        assertEquals(Message.TYPE_SENDING, stored.type)
        // The conversation's snippet follows the new message.
        assertEquals("See you at 5", DataSource.getConversation(app, conversationId)!!.snippet)
        // Exactly one row in the provider's sent box, written through the content resolver.
        app.contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, null)!!.use {
            assertEquals(1, it.count)
        }
        // The entry is cleared after sending, and the new message is appended after the two
        // existing rows.
        assertEquals("", fragment.sendManager.messageEntry.text.toString())
        assertEquals(listOf("Hi Bob", "Hi Alice", "See you at 5"), shownTexts(fragment))
    }

    @Test
    fun blankTextIsNotSent() {
        val (_, fragment) = open()
        // Only spaces, so nothing is left after trimming, and nothing is sent or stored.
        fragment.sendManager.messageEntry.setText("   ")
        fragment.sendManager.send.performClick()

        assertNull(lastSent())
        assertEquals(2, DataSource.getMessages(app, conversationId).size)
    }

    @Test
    fun aDraftSurvivesLeavingTheScreen() {
        val (controller, fragment) = open()
        fragment.sendManager.messageEntry.setText("half a thought")
        // The draft is checked only after the screen has gone through pause, stop and destroy.
        controller.pause().stop().destroy()
        assertEquals("half a thought", DataSource.getDraft(app, conversationId))

        // A fresh screen for the same conversation fills the entry from the saved draft.
        val (_, reopened) = open()
        assertEquals("half a thought", reopened.sendManager.messageEntry.text.toString())
    }

    @Test
    fun aGroupTextGoesToEachNumberWithTheSignature() {
        // Settings.signature is shared state, so it is reset in finally even when an assertion
        // fails.
        Settings.signature = "-- Bob"
        try {
            // Two comma-separated numbers make a group conversation, and its id replaces the one
            // from @Before.
            conversationId = DataSource.createConversation("+15550100, +15550177", app)
            val (_, fragment) = open()
            fragment.sendManager.messageEntry.setText("Dinner?")
            fragment.sendManager.send.performClick()

            // Sorted by _id so the rows come back in insert order.
            app.contentResolver.query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, "_id asc")!!.use {
                val sent = ArrayList<Pair<String, String>>()
                while (it.moveToNext()) {
                    sent.add(it.getString(it.getColumnIndexOrThrow(Telephony.Sms.ADDRESS)) to it.getString(it.getColumnIndexOrThrow(Telephony.Sms.BODY)))
                }
                // Each number gets its own SMS with the signature after a newline, in the order
                // the numbers were given.
                assertEquals(listOf("+15550100" to "Dinner?\n-- Bob", "+15550177" to "Dinner?\n-- Bob"), sent)
            }
            // The message is stored once, and without the signature.
            assertEquals("Dinner?", DataSource.getMessages(app, conversationId).single().data)
        } finally {
            Settings.signature = null
        }
    }

    @Test
    fun theEncryptionInviteIsSentToTheConversation() {
        val (_, fragment) = open()
        // run() is called directly, and the send is checked right after with no looper idling.
        SendInviteSmsEncryptCoroutine(app, DataSource.getConversation(app, conversationId)!!, fragment).run()

        val sent = lastSent()
        assertEquals("+15550100", sent.destinationAddress)
        assertEquals(app.getString(R.string.msg_invite_sms_encrypt), sent.text)
    }

    @Test
    fun theSavedChatBackgroundIsDrawnAndRedrawnWhenChanged() {
        // Saved as JSON before the screen opens; a one-colour "color" entry is expected to be
        // drawn as a ColorDrawable.
        DataSource.updateConversationBackgroundInfo(app, conversationId, """{"type":"color","colors":["#FF0000"]}""")
        val (_, fragment) = open()
        val background = fragment.requireView().findViewById<ImageView>(R.id.iv_conversation_background)
        assertEquals(Color.RED, (background.drawable as ColorDrawable).color)

        DataSource.updateConversationBackgroundInfo(app, conversationId, """{"type":"color","colors":["#0000FF"]}""")
        // The event with shouldRefresh set makes the open screen read the saved info again, so the
        // new colour shows without reopening.
        EventBus.getDefault().post(ConversationBackgroundEvent(false).apply { shouldRefresh = true })
        assertEquals(Color.BLUE, (background.drawable as ColorDrawable).color)
    }

    @Test
    fun theBubbleColoursChosenForTheConversationDrawItsBubbles() {
        // The conversation's bubble page (Apply saves only for the default SMS app): a received and a sent colour from
        // the palettes (entry 0 is the custom picker), then Apply.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        // Opened with the conversation's id so that Apply saves for this conversation.
        val page = Robolectric.buildActivity(MessageBubbleSettingActivity::class.java,
            Intent(app, MessageBubbleSettingActivity::class.java).putExtra(MessageBubbleSettingActivity.ARG_CONVERSATION_ID, conversationId)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Received uses position 2 and sent uses position 3; because entry 0 is the custom picker,
        // these are ColorPalettes.solidColors[1] and [2], as asserted below.
        for ((list, position) in listOf(R.id.rv_bubble_received_color to 2, R.id.rv_bubble_sent_color to 3)) {
            val colours = page.findViewById<RecyclerView>(list)
            colours.scrollToPosition(position)
            // Measured and laid out at a fixed 1080x400 after scrolling, so the chosen position
            // has a view holder.
            colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            colours.layout(0, 0, 1080, 400)
            colours.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        page.findViewById<View>(R.id.tv_bubble_apply).performClick()
        // Waits for the page to finish after Apply before reading what it stored.
        settle { page.isFinishing }
        // The stored text colours are compared below with the rows' current text colours.
        val stored = ConversationBackgroundHelper.loadTopicBackgroundInfo(app, DataSource.getConversation(app, conversationId)!!)!!.conversationBubbleBackgroundInfo!!

        val (_, fragment) = open()
        // Called only to lay out the list, so that rows 0 and 1 exist.
        shownTexts(fragment)
        // Row 0 is the received Hi Bob and row 1 is the sent Hi Alice.
        val (received, sent) = (0..1).map { fragment.messageLoader.messageList.getChildAt(it).findViewById<TextView>(R.id.message) }
        assertEquals(Color.parseColor(ColorPalettes.solidColors[1]), received.backgroundTintList?.defaultColor)
        assertEquals(Color.parseColor(ColorPalettes.solidColors[2]), sent.backgroundTintList?.defaultColor)
        assertEquals(Color.parseColor(stored.bubbleReceiveTextColor[0]), received.currentTextColor)
        assertEquals(Color.parseColor(stored.bubbleSendTextColor[0]), sent.currentTextColor)
    }

    /** Long-presses the first message and taps the function bar's button at [index] (star, delete, forward, copy). */
    private fun functionBarClick(fragment: MessageListFragment, index: Int): android.view.View {
        // Lays out the rows so the first message can be long-pressed.
        shownTexts(fragment)
        fragment.messageLoader.messageList.getChildAt(0).performLongClick()
        val bar = fragment.mFunRecyclerView!!
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        // The bar is laid out at full width so its buttons exist as children that can be clicked
        // by index.
        bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
        bar.layout(0, 0, 1080, 200)
        bar.getChildAt(index).performClick()
        return bar
    }

    @Test
    fun aLongPressedMessageIsDeletedFromTheFunctionBar() {
        val (_, fragment) = open()
        // Index 1 is delete: Hi Bob leaves both storage and the list, and the bar hides again.
        val bar = functionBarClick(fragment, 1)

        assertEquals(listOf("Hi Alice"), DataSource.getMessages(app, conversationId).map { it.data })
        assertEquals(listOf("Hi Alice"), shownTexts(fragment))
        assertEquals(android.view.View.GONE, bar.visibility)
    }

    @Test
    fun theFunctionBarStarsTheMessage() {
        val (_, fragment) = open()
        // Index 0 stars the first message, Hi Bob.
        functionBarClick(fragment, 0)

        assertEquals(listOf("Hi Bob"), DataSource.getMessages(app, conversationId).filter { it.starred }.map { it.data })
    }

    @Test
    fun theFunctionBarCopyOpensTheMessageTextSheet() {
        val (controller, fragment) = open()
        functionBarClick(fragment, 3)
        shadowOf(Looper.getMainLooper()).idle()

        // Index 3 opens the copy sheet as a fragment of the activity, not of MessageListFragment.
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<CopyMessageTextFragment>().single()
        assertEquals("Hi Bob", sheet.requireView().findViewById<TextView>(R.id.copy_message_text).text.toString())
    }

    @Test
    fun theCopySheetKeepsItsTextWhenTheScreenIsRecreated() {
        val (controller, fragment) = open()
        functionBarClick(fragment, 3)
        shadowOf(Looper.getMainLooper()).idle()

        // After recreation the sheet is restored by the fragment manager and must still show the
        // same text.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<CopyMessageTextFragment>().single()
        assertEquals("Hi Bob", sheet.requireView().findViewById<TextView>(R.id.copy_message_text).text.toString())
    }

    @Test
    fun aContactCardForANumberWithoutAConversationShowsThatContact() {
        // Carol has a contact but no conversation.
        DataSource.insertContacts(app, listOf(Contact().apply { name = "Carol"; phoneNumber = "+15550177" }), null)
        val (_, fragment) = open()
        val list = fragment.messageLoader.messageList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The first row's holder is reused directly to show a vCard message.
        val holder = list.getChildViewHolder(list.getChildAt(0)) as MessageViewHolder
        val card = Message().apply { type = Message.TYPE_RECEIVED; mimeType = MimeType.TEXT_VCARD; data = "file:///card.vcf" }
        val title = holder.mmsStyleContainer.findViewById<TextView>(R.id.tv_mms_title)

        // A card for this conversation's number, then, in the same row, one for Carol, who has no conversation.
        MessageMmsHelper(holder).apply { contactPhoneNumber = "+15550100" }.showMmsContact(holder, card)
        // The second card in the same row has to replace the first card's details, giving title
        // Carol and her number as the summary.
        MessageMmsHelper(holder).apply { contactPhoneNumber = "+15550177" }.showMmsContact(holder, card)
        assertEquals("Carol", title.text.toString())
        assertEquals("+15550177", holder.mmsStyleContainer.findViewById<TextView>(R.id.tv_mms_summary).text.toString())
    }

    @Test
    fun aRowThatShowedAContactCardShowsTheAudioIconForAVoiceMessage() {
        val (_, fragment) = open()
        val list = fragment.messageLoader.messageList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val holder = list.getChildViewHolder(list.getChildAt(0)) as MessageViewHolder
        // A contact card and then a voice message are bound into the same holder; the second bind
        // must show the audio icon and hide the card's avatar container.
        holder.bind(Message().apply { type = Message.TYPE_RECEIVED; mimeType = MimeType.TEXT_VCARD; data = "file:///card.vcf"; timestamp = 3_000 }, null, null, null)
        holder.bind(Message().apply { type = Message.TYPE_RECEIVED; mimeType = "audio/mpeg"; data = "file:///voice.mp3"; timestamp = 4_000 }, null, null, null)
        assertEquals(View.VISIBLE, holder.mmsStyleContainer.findViewById<View>(R.id.iv_mms_audio).visibility)
        assertEquals(View.GONE, holder.mmsStyleContainer.findViewById<View>(R.id.fl_contact_avatar_container).visibility)
    }
}
