/*
 * Builds the page with an intent whose anchor extra is ads, then checks the last URL that its
 * WebView was asked to load.
 */
package com.welvelix.social.main.ui.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** The privacy policy page loads the policy's address, with the "anchor" extra as its fragment. Nothing starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PrivacyPolicyActivityTest {

    @Test
    fun loadsThePolicyAtTheAnchor() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity::class.java).putExtra("anchor", "ads")
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        // The expected URL is the fixed policy URL followed by #ads, the value of the extra.
        assertEquals("http://www.docs.example/doc/privacy/OneMessenger#ads", shadowOf(page.webView).lastLoadedUrl)
    }
}
