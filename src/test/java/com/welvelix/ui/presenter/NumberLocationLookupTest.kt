/*
 * Runs a number-location lookup against a NumberLocationStandInServer started for each test. setUp
 * points the app_config request_host setting at the server's url.
 * RequestCenter.requestNumberLocation sends the request, and the listener of a
 * NumberLocationPresenter hands the answer to a Page that records it. The answer arrives later, so
 * lookUp alternates idling the main looper and sleeping until the page holds a result or a
 * failure, or five seconds pass. The checks cover the decoded fields, what the server received,
 * and that an unknown number arrives as a result marked invalid rather than as a failure.
 */
package com.welvelix.ui.presenter

import android.app.Application
import android.content.Context
import android.os.Looper
import app.concurrent.AppContextHolder
import contract.NumberLocationContract
import host.NumberLocationStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.shared.common.network.NumberLocation
import xyz.fenvaria.messenger.shared.common.network.RequestCenter
import xyz.fenvaria.messenger.shared.common.network.request.RequestNumberLocationParameters

/**
 * Number location: a lookup goes through RequestCenter to the server the
 * "request_host" setting names and its answer reaches the page through NumberLocationPresenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class NumberLocationLookupTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: NumberLocationStandInServer

    /** The page as the presenter sees it: records what it is told. */
    private class Page : NumberLocationContract {
        /**
         * Lists rather than single fields, so a repeated callback shows up as an extra entry and
         * fails the size checks.
         */
        val results = mutableListOf<NumberLocation>()
        val failures = mutableListOf<Int>()
        override fun onRequestSuccess(response: NumberLocation) { results += response }
        /**
         * Only the code is kept; the message isn't checked.
         */
        override fun onRequestFailed(errorCode: Int, errorMessage: String?) { failures += errorCode }
    }

    @Before
    fun setUp() {
        AppContextHolder.setApplication(app)
        server = NumberLocationStandInServer()
        // Registered under the full form +442071234567; the first lookup sends it as area code +44
        // and number 2071234567.
        server.putLocation("+442071234567", "United Kingdom", "London", "BT")
        // commit writes synchronously, so the host is in place before any request reads it.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("request_host", server.url()).commit()
    }

    @After
    fun tearDown() {
        server.stop()
        // Removes the host so the setting doesn't point past this stopped server.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().remove("request_host").commit()
    }

    private fun lookUp(page: Page, number: String, areaCode: String) {
        // takeView attaches the page before the request starts, so the presenter's listener has a
        // view to deliver the answer to.
        val presenter = NumberLocationPresenter().apply { takeView(page) }
        RequestCenter.requestNumberLocation(RequestNumberLocationParameters().apply {
            phoneNumber = number
            countryCode = "GB"
            this.areaCode = areaCode
        }, presenter.listener)
        // Five-second deadline: if nothing arrives, the loop ends and the size checks fail instead
        // of the run hanging.
        val end = System.currentTimeMillis() + 5_000
        while (page.results.isEmpty() && page.failures.isEmpty() && System.currentTimeMillis() < end) {
            // Idling runs whatever was posted to the main looper; the sleep gives the request's
            // own work real time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun knownNumberIsLocatedAndUnknownOneIsInvalid() {
        val page = Page()
        lookUp(page, "2071234567", "+44")
        assertEquals(1, page.results.size)
        val location = page.results[0]
        assertTrue(location.isValid)
        assertEquals("United Kingdom", location.country)
        assertEquals("London", location.region)
        assertEquals("BT", location.operator)
        // single() also proves that the first lookup made exactly one request.
        val sent = server.received().single()
        // The country code goes out as GB even though the area code was +44.
        assertEquals("GB", sent["country_code"])
        assertEquals(app.packageName, sent["app_id"])

        val other = Page()
        lookUp(other, "5550100", "+1")
        // +1 5550100 was never registered, so the page must get a result whose isValid is false,
        // not an onRequestFailed call.
        assertFalse(other.results.single().isValid)
    }
}
