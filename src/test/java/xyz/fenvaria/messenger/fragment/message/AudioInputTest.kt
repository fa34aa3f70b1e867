/*
 * Robolectric tests for the audio tab of the conversation screen's attach panel, covering
 * recording and speech input. openAudioTab creates a conversation and launches
 * CreateConversationActivity with its id. It then finds the one MessageListFragment, taps the
 * attach menu's record-audio entry, and lays out the attach holder so the tab's child fragments
 * exist. Each test pulls AudioRecordFragment or VoiceInputFragment from the fragment's child
 * manager and drives it, then reads the outcome from the parent fragment. The @After hook empties
 * DataSource, so conversations made here never reach later tests.
 */
package xyz.fenvaria.messenger.fragment.message

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.widget.EditText
import app.mediainput.AudioRecordFragment
import app.mediainput.VoiceInputFragment
import host.TelephonyStandInProvider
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
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource

/** The attach panel's audio tab records a voice message, or speaks the message's text. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AudioInputTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun emptyDatabase() {
        // Runs after every test, whether it passed or failed.
        emptyDataSource(app)
    }

    private fun openAudioTab(): MessageListFragment {
        // Registered before the activity starts, so the screen's first loads already find
        // TelephonyStandInProvider under these semicolon-separated authorities.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // Granted up front, so any RECORD_AUDIO check made by the audio fragments finds the
        // permission held.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val intent = Intent(app, CreateConversationActivity::class.java)
            .putExtra(CreateConversationActivity.CONVERSATION_ID, DataSource.createConversation("+15550100", app))
        // setup() drives the activity through create, start and resume, so its fragments are
        // attached when it returns.
        val activity = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup().get()
        // Drains the work queued on the main thread, such as fragment transactions, before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        fragment.attachInitializer.attachMenu!!.recordAudio.performClick()
        val holder = fragment.attachInitializer.attachMenu!!.attachHolder
        // measure(0, 0) measures both dimensions as UNSPECIFIED, and layout then gives the holder
        // a fixed 1080x1920 frame so its children get a size.
        holder.measure(0, 0)
        holder.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun stoppedRecordingIsAttachedAsAudio() {
        val fragment = openAudioTab()
        val record = fragment.childFragmentManager.fragments.filterIsInstance<AudioRecordFragment>().single()
        // The first click starts recording, as isRecording confirms, and the second click stops
        // it, which hands the recorded file to attachListener.
        record.recordButton!!.performClick()
        assertTrue(record.isRecording)
        record.recordButton!!.performClick()
        assertEquals("audio/3gpp", fragment.attachListener.attachedMimeType)
        assertEquals("file", fragment.attachListener.attachedUri!!.scheme)
    }

    @Test
    fun recognizedPhraseLandsInTheInput() {
        val fragment = openAudioTab()
        val voice = fragment.childFragmentManager.fragments.filterIsInstance<VoiceInputFragment>().single()
        voice.rootView!!.findViewById<android.view.View>(R.id.record).performClick()
        // The fragment's start request goes through its host activity, where Robolectric records
        // the intent instead of launching a recognizer.
        val asked = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("see you at noon"))
        // The result is delivered straight to the fragment; the test relies on VoiceInputFragment
        // accepting this request code.
        voice.onActivityResult(1212, Activity.RESULT_OK, result)
        // The single recognized phrase replaces the parent fragment's entry text, which was empty.
        assertEquals("see you at noon", fragment.rootView!!.findViewById<EditText>(R.id.message_entry).text.toString())
    }
}
