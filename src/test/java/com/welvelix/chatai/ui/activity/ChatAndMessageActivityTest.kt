/*
 * Robolectric tests of the chat AI screen. Before each test a local server starts and its address
 * is written to the "app_config" preferences; after each test it is stopped. The first test types
 * a question, sends it, then polls the main looper until the last message is no longer a PARSING
 * entry. It checks the activity's message list, the answer row shown in the RecyclerView and the
 * saved session record, which it also polls. Both waits share one five-second deadline. The second
 * test drives a DynamicShowTextView directly: starting a second typing must stop the first
 * animator, and running the looper for three seconds must leave the full second text showing.
 */
package com.welvelix.chatai.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import com.welvelix.chatai.model.MessageType
import com.welvelix.chatai.view.DynamicShowTextView
import host.ChatAiStandInServer
import message.store.MessageRecordUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import java.time.Duration

/**
 * Chat AI: on the chat screen a typed question goes out through the send button to the
 * server the "chat_ai_api_base" setting names; its answer shows in the message list and the
 * session's history record keeps question and answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ChatAndMessageActivityTest {

    /**
     * Robolectric's application, used as the context for the server setting, the intent and the
     * views.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatAiStandInServer

    @Before
    fun setUp() {
        // Registers the application with the app's context holder before any screen is built.
        AppContextHolder.setApplication(app)
        // A new server for each test, stopped in tearDown.
        server = ChatAiStandInServer()
        // commit writes synchronously, so the address is saved before the activity starts.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("chat_ai_api_base", server.url()).commit()
    }

    @After
    fun tearDown() {
        // Stops the server even when a test has failed.
        server.stop()
    }

    @Test
    fun typedQuestionIsAnsweredInTheList() {
        val intent = Intent(app, ChatAndMessageActivity::class.java)
            .putExtra("main_sample", "").putExtra("main_source_type", "chat_fragment")
        // setup runs create, start and resume, so the input and send views exist.
        val chat = Robolectric.buildActivity(ChatAndMessageActivity::class.java, intent).setup().get()
        chat.findViewById<EditText>(text.messenger.sms.messaging.mms.R.id.et_input).setText("What is an SMS?")
        chat.findViewById<android.view.View>(R.id.btn_send).performClick()

        // A deadline five seconds ahead, used by both polling loops below.
        val end = System.currentTimeMillis() + 5_000
        // Runs main-looper tasks, and sleeps so the request can progress elsewhere, until the last
        // message stops being the PARSING entry or time runs out.
        while (chat.messages.last().messageType == MessageType.PARSING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly two entries, the question and then the answer, so no PARSING entry is left
        // behind.
        assertEquals(listOf("What is an SMS?", "Answer: What is an SMS?"), chat.messages.map { it.msg })
        val list = chat.findViewById<RecyclerView>(R.id.rv_main_msg)
        // measure(0, 0) uses unspecified specs; the fixed layout then creates holders for the
        // visible rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the answer, the row after the question.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Answer: What is an SMS?", row.findViewById<TextView>(R.id.tv_robot_msg).text.toString())

        // The saved record may not be there yet, so it is reloaded until it holds at least two
        // messages or the deadline passes.
        var kept = MessageRecordUtils.loadRecord(chat.sessionId)
        while ((kept == null || kept.messages.size < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            kept = MessageRecordUtils.loadRecord(chat.sessionId)
        }
        // If no record ever loaded, kept!! throws and the test fails.
        assertEquals(listOf("What is an SMS?", "Answer: What is an SMS?"), kept!!.messages.map { it.msg })
    }

    @Test
    fun aNewAnswerEndsTheTypingOfTheOldOne() {
        // A view built with no attributes, outside any activity.
        val view = DynamicShowTextView(app, null)
        // As the message list starts the typing of a robot answer.
        fun type(text: String) {
            // Starts typing the given text; the sequence of calls here follows the comment above.
            view.showText(50, text)
            // Clears the typed buffer and the position before the animator starts, so typing
            // begins from the first character.
            view.mCurrentText.setLength(0)
            view.position = -1
            view.mAnimator.start()
        }
        type("Hi there")
        // Keeps the first animator object so it can be checked after the second typing begins.
        val first = view.mAnimator
        type("A longer second answer.")
        // The first animator must have stopped once the second text started.
        assertFalse(first.isRunning)
        // Three seconds of simulated looper time lets the second animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The whole second text shows and nothing from the first remains.
        assertEquals("A longer second answer.", view.text.toString())
    }
}
