/*
 * Robolectric tests for the passcode lock's security question, driving PasscodeLockActivity,
 * SetSecurityActivity and VerifySecurityQuestionActivity through their views, and
 * SetSecurityPresenter through a stub view. Each test starts from emptied default preferences and
 * an emptied "app_config" file, which is where the security answer and safety email are read from
 * and checked. Activities built one by one in Robolectric are not linked, so each started intent
 * is taken from the shadow and used to build the next screen. A result is handed back to the lock
 * by hand.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.concurrent.AppContextHolder
import app.mvp.Presenter
import com.welvelix.common.ui.view.dialpad.DialPadView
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
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.contract.SetSecurityContract
import xyz.fenvaria.messenger.model.SecurityQuestionInfo
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter
import xyz.fenvaria.messenger.shared.data.Settings

/** A first passcode asks for a security question, and "forgot passcode" checks its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SecurityQuestionTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the "app_config" preferences again rather than holding one
     * instance across tests.
     */
    private val config get() = app.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    @Before
    fun nothingStored() {
        AppContextHolder.setApplication(app)
        // Both stores are cleared before Settings.forceUpdate runs, so whatever it reads from
        // preferences sees them empty rather than values left by an earlier test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        config.edit().clear().commit()
        Settings.forceUpdate(app)
    }

    private fun press(activity: Activity, digits: String) {
        val pad = activity.findViewById<DialPadView>(R.id.dialpad)
        for (d in digits) {
            // For a digit character, d - '0' gives its number; for example '7' - '0' = 7. first
            // throws NoSuchElementException if no pad cell has that code. Idling after each click
            // runs the work the click posted before the next digit is pressed.
            pad.cells.first { it.code == d - '0' }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun firstPasscodeIsSavedOnceASecurityAnswerIsSet() {
        val lock = Robolectric.buildActivity(PasscodeLockActivity::class.java).setup().get()
        // Eight digits are pressed here, yet the passcode checked at the end is 1357.
        press(lock, "13571357")
        // This takes the recorded start-for-result off the shadow. A lock with no answer stored is
        // expected to ask for one before keeping the passcode.
        val asked = shadowOf(lock).nextStartedActivityForResult
        assertEquals(SetSecurityActivity::class.java.name, asked.intent.component!!.className)

        val security = Robolectric.buildActivity(SetSecurityActivity::class.java, asked.intent).setup().get()
        security.findViewById<EditText>(R.id.answer_edt).setText("Rex")
        // The confirm action is the right-hand button inside the toolbar, not a button in the
        // form.
        security.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.ib_right_button).performClick()
        settle { security.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(security).resultCode)
        // The test never chooses a question, so code 1 in the stored JSON is the screen's own
        // starting choice.
        assertEquals("{\"code\":1,\"answerText\":\"Rex\"}", config.getString("security_question_info", null))

        // The lock only gets the security screen's RESULT_OK when it is fed in here. The passcode
        // is expected to be saved only after that result arrives.
        shadowOf(lock).receiveResult(asked.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1357", Settings.getPrivateConversationsPasscode())
    }

    @Test
    fun forgotPasscodeAsksTheQuestionAndTakesOnlyTheRightAnswer() {
        // This stores passcode 1357, question code 1 with answer Rex, and an empty safety email
        // before the lock opens.
        Settings.setValue(app, app.getString(R.string.pref_secure_private_conversations), "1357")
        config.edit().putString("security_question_info", "{\"code\":1,\"answerText\":\"Rex\"}")
            .putString("save_safety_email", "").commit()
        val lock = Robolectric.buildActivity(PasscodeLockActivity::class.java).setup().get()
        // 0000 does not match 1357, so the forgot button is used after a failed entry.
        press(lock, "0000")
        lock.findViewById<View>(R.id.btn_forgot).performClick()
        val verifyIntent = shadowOf(lock).nextStartedActivityForResult.intent
        assertEquals(VerifySecurityQuestionActivity::class.java.name, verifyIntent.component!!.className)

        val verify = Robolectric.buildActivity(VerifySecurityQuestionActivity::class.java, verifyIntent).setup().get()
        val question = verify.findViewById<TextView>(R.id.question_tv)
        // The question text is filled in after setup, so the test waits until it is non-empty.
        // Code 1 is expected to show security_question_1.
        settle { question.text.isNotEmpty() }
        assertEquals(app.getString(R.string.security_question_1), question.text.toString())
        verify.findViewById<EditText>(R.id.answer_edt).setText("Max")
        verify.findViewById<View>(R.id.verify_btn).performClick()
        // A wrong answer keeps the screen open and shows verify_answer_failed in error_tv.
        assertFalse(verify.isFinishing)
        assertEquals(app.getString(R.string.verify_answer_failed), verify.findViewById<TextView>(R.id.error_tv).text.toString())

        verify.findViewById<EditText>(R.id.answer_edt).setText("Rex")
        verify.findViewById<View>(R.id.verify_btn).performClick()
        // Only the stored answer, Rex, finishes the screen, and it finishes with RESULT_OK.
        assertTrue(verify.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
    }

    @Test
    fun savedQuestionAndEmailLoadBeforeEitherWasSaved() {
        // This collects whatever the presenter delivers to the stub view: a question code from
        // showSecurityQuestionInfo, an email from showEmailInfo.
        val shown = mutableListOf<Any>()
        val presenter = SetSecurityPresenter()
        presenter.takeView(object : SetSecurityContract.V {
            override fun doAfterSaveConfigInfo() {}
            override fun getContext(): Context = app
            override fun getPresenter(): Presenter = presenter
            override fun showEmailInfo(email: String) { shown += email }
            override fun showSecurityQuestionInfo(info: SecurityQuestionInfo) { shown += info.code }
        })
        presenter.getSecurityInfo(1)
        presenter.getSecurityInfo(2)
        // The two loads are awaited together. They are compared as a set, so either may report
        // first.
        settle { shown.size == 2 }
        // With nothing stored, the question info arrives with code 0 and the email as an empty
        // string.
        assertEquals(setOf<Any>(0, ""), shown.toSet())
    }
}
