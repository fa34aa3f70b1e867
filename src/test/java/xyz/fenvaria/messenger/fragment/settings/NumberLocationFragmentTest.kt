package xyz.fenvaria.messenger.fragment.settings

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.ToggleState
import com.hbb20.CountryOrAreaCodePicker
import host.NumberLocationStandInServer
import host.TelephonyStandInProvider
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
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.ContactSingleSelectFragment

/** The number-location page: a number, typed or picked from contacts, is located by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class NumberLocationFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: NumberLocationStandInServer

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun setUp() {
        emptyDataSource(app)
        server = NumberLocationStandInServer()
        server.putLocation("+442071234567", "United Kingdom", "London", "BT")
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("request_host", server.url()).commit()
    }

    @After
    fun tearDown() {
        server.stop()
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().clear().commit()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPage(): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NumberLocationFragment()).commitNow()
        return host
    }

    @Test
    fun typedNumberIsLocatedAfterTheTipIsAgreed() {
        val host = openPage()
        host.findViewById<CountryOrAreaCodePicker>(R.id.ccp_number_location).setCountryForPhoneCode(44)
        host.findViewById<EditText>(R.id.et_number_location_input).setText("2071234567")
        host.findViewById<View>(R.id.rl_number_location_start_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tip = host.supportFragmentManager.findFragmentByTag("ToggleState") as ToggleState
        tip.requireView().findViewById<View>(R.id.iv_number_location_check_button).performClick()
        tip.requireView().findViewById<View>(R.id.tv_allow).performClick()
        val result = host.findViewById<View>(R.id.ll_number_location_result_container)
        idleUntil { result.visibility == View.VISIBLE }

        assertEquals("United Kingdom", host.findViewById<TextView>(R.id.tv_number_location_country).text.toString())
        assertEquals("London", host.findViewById<TextView>(R.id.tv_number_location_state).text.toString())
        assertEquals("BT", host.findViewById<TextView>(R.id.tv_number_location_operator).text.toString())
        assertFalse(app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("show_tip_for_number_location", true))
    }

    @Test
    fun contactPickedFromThePickerFillsTheNumber() {
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Office")
            put(Phone.NUMBER, "+442071234567")
        })
        val host = openPage()
        host.findViewById<View>(R.id.iv_number_location_contact).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = host.supportFragmentManager.findFragmentByTag("ContactSingleSelectFragment") as ContactSingleSelectFragment
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rv_single_contact_container)
        idleUntil { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2071234567", host.findViewById<EditText>(R.id.et_number_location_input).text.toString())
        assertEquals("44", host.findViewById<CountryOrAreaCodePicker>(R.id.ccp_number_location).selectedCountryCode)
        assertFalse(picker.isAdded)
    }
}
