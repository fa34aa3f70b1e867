package com.welvelix.chatai.ui.presenter

import android.app.Application
import android.content.Context
import android.os.Looper
import app.concurrent.AppContextHolder
import app.pair.IntPair
import app.pair.NamedFlag
import com.welvelix.chatai.model.Message
import com.welvelix.chatai.model.MessageType
import contract.ChatView
import host.ChatAiStandInServer
import message.store.MessageRecordUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.TestApplication

/**
 * Issue 9.1 (Chat AI): a question goes through ChatPresenter to the server the
 * "chat_ai_api_base" setting names, its answer reaches the chat under the pending reply's id,
 * and the session's history record keeps question and answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ChatAiReplyTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatAiStandInServer

    /** The chat as the presenter sees it: records the replies it is given. */
    private class Chat : ChatView {
        val replies = mutableMapOf<String?, String?>()
        val errors = mutableListOf<String?>()
        override fun onRequestSuccess(msg: String?, messageId: String?, pair: IntPair) { replies[messageId] = msg }
        override fun onRequestError(flag: NamedFlag, messageId: String?) { errors += flag.name }
    }

    @Before
    fun setUp() {
        AppContextHolder.setApplication(app)
        server = ChatAiStandInServer()
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("chat_ai_api_base", server.url()).commit()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun questionIsAnsweredAndKeptInHistory() {
        val chat = Chat()
        val presenter = ChatPresenter().apply { takeView(chat) }
        val question = Message(MessageType.SELF, "q1", "What is an SMS?", 1L)
        val pending = Message(MessageType.PARSING, "r1", "", 2L)
        presenter.uploadMessage(question, "session1", null)
        presenter.addToHistory(question)
        presenter.uploadMessage(pending, "session1", null)
        val end = System.currentTimeMillis() + 5_000
        while (chat.replies.isEmpty() && chat.errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Answer: What is an SMS?", chat.replies["r1"])
        assertEquals("What is an SMS?", server.received().single().getJSONArray("messages").getJSONObject(0).getString("content"))

        pending.messageType = MessageType.ROBOT
        pending.msg = chat.replies["r1"]
        presenter.addToHistory(pending)
        var kept = MessageRecordUtils.loadRecord("session1")
        while ((kept == null || kept.messages.size < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            kept = MessageRecordUtils.loadRecord("session1")
        }
        assertEquals(listOf("What is an SMS?", "Answer: What is an SMS?"), kept!!.messages.map { it.msg })
    }
}
