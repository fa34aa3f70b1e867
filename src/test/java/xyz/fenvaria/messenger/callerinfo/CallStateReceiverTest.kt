package xyz.fenvaria.messenger.callerinfo

import android.app.Application
import android.content.Intent
import android.telephony.TelephonyManager
import app.callstate.CallStateReceiver
import com.welvelix.callerinfo.ui.activity.AfterCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.TestApplication

/** The receiver the Application registers for phone-state changes opens the after-call page when a call ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CallStateReceiverTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun phoneState(state: String, number: String?) =
        Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)

    @Test
    fun answeredCallOpensAfterCallPageWhenItEnds() {
        val receiver = CallStateReceiver()
        receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234567"))
        receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234567"))
        assertNull(shadowOf(app).nextStartedActivity)

        receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_IDLE, null))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(AfterCallActivity::class.java.name, started.component!!.className)
        assertEquals("5551234567", started.getStringExtra(AfterCallActivity.Starter.EXTRA_PHONE_NUMBER))
    }
}
