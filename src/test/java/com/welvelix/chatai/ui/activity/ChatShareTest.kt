/*
 * Sends one question through a real chat screen and then taps its share button, and checks that
 * the picture leaves through the app's content provider. A second test shares an empty chat and
 * expects the error toast instead. Only the first test points the "chat_ai_api_base" preference at
 * a local server, because only it needs a reply. Both tests measure and lay out the message list
 * at 1080 by 1920 by hand, so the list has a real size before the share button draws it.
 */
package com.welvelix.chatai.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import com.welvelix.chatai.model.MessageType
import host.ChatAiStandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import java.time.Duration

/** After a question is answered, the chat's share button draws the chat into an image and its screenshot dialog shares it through the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ChatShareTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun sharedScreenshotGoesOutAsAProviderUri() {
        // The application is registered before the activity is built, so anything that reads
        // AppContextHolder while the activity is being created gets this application.
        AppContextHolder.setApplication(app)
        val server = ChatAiStandInServer()
        // commit() writes the preference synchronously, unlike apply(), so the activity sees the
        // server URL when setup() creates it.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("chat_ai_api_base", server.url()).commit()
        // The activity is opened with the same two extras in both tests: an empty "main_sample"
        // and the source type "chat_fragment".
        val intent = Intent(app, ChatAndMessageActivity::class.java).putExtra("main_sample", "").putExtra("main_source_type", "chat_fragment")
        val chat = Robolectric.buildActivity(ChatAndMessageActivity::class.java, intent).setup().get()
        chat.findViewById<EditText>(text.messenger.sms.messaging.mms.R.id.et_input).setText("Hi")
        chat.findViewById<android.view.View>(R.id.btn_send).performClick()
        // The wait ends once the last message in the chat is no longer of type PARSING, which
        // means the exchange with the server has produced a final message.
        settle { chat.messages.last().messageType != MessageType.PARSING }
        // The reply is already in, so nothing after this line needs the server.
        server.stop()
        val list = chat.findViewById<RecyclerView>(R.id.rv_main_msg)
        // measure(0, 0) passes MeasureSpec value 0, which is UNSPECIFIED mode with size 0. The
        // layout call then fixes the bounds at 1080 by 1920.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        chat.findViewById<android.view.View>(R.id.iv_chat_share).performClick()
        // Running 500 ms of looper time carries out the delayed work that the share click posted.
        // The following idle() then runs whatever that work posted in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        shadowOf(Looper.getMainLooper()).idle()

        // The `!!` fails the test right here if sharing did not add the screenshot dialog under
        // this tag.
        val dialog = chat.supportFragmentManager.findFragmentByTag("ScreenshotDialogFragment")!!
        dialog.requireView().findViewById<android.view.View>(R.id.btn_share_photo).performClick()
        // The activity that gets started is a chooser. Its EXTRA_INTENT holds the real send
        // intent, which carries the image in EXTRA_STREAM.
        val chooser = shadowOf(chat).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority must be the package name plus ".messageProvider". This shows the stream is
        // a provider URI, not a file path.
        assertEquals(app.packageName + ".messageProvider", uri.authority)
        assertEquals("share_bitmap.png", uri.lastPathSegment)
    }

    @Test
    fun sharingAChatWithNoMessagesShowsTheShareError() {
        AppContextHolder.setApplication(app)
        val intent = Intent(app, ChatAndMessageActivity::class.java).putExtra("main_sample", "").putExtra("main_source_type", "chat_fragment")
        // Nothing is sent in this test, so the chat has no messages when share is tapped.
        val chat = Robolectric.buildActivity(ChatAndMessageActivity::class.java, intent).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.rv_main_msg)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        chat.findViewById<android.view.View>(R.id.iv_chat_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With no messages the share click shows the error_share toast, and no screenshot dialog
        // opens.
        assertEquals(chat.getString(R.string.error_share), ShadowToast.getTextOfLatestToast())
    }
}
