/*
 * Checks that the pager can be built the way a layout inflater builds a view named by its full
 * class name in a layout tag.
 */
package com.welvelix.common.ui.activity.tabactivity

import android.view.LayoutInflater
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** The swipe-switchable pager inflates from a layout tag, as a layout names it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CustomViewPagerTest {
    @Test
    fun inflatesFromALayoutTag() {
        val app = RuntimeEnvironment.getApplication()
        // createView finds the class by name and calls its (Context, AttributeSet) constructor.
        // The attribute set here is empty, so the test also fails if that constructor breaks when
        // the tag sets no attributes.
        val view = LayoutInflater.from(app).createView(app, CustomViewPager::class.java.name, null, Robolectric.buildAttributeSet().build())
        assertTrue(view is CustomViewPager)
    }
}
