/*
 * Opens the runtime-permission guide with a list of permission groups and checks that an empty
 * list closes it at once. Only create() runs, so the screen must decide to finish during onCreate.
 */
package com.welvelix.common.runtimepermissionguide.ui

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.content.Intent
import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The runtime-permission hint page opened over the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class RuntimePermissionGuideActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The list goes into the intent under "permission_groups". The activity is created but never
     * started or resumed.
     */
    private fun open(groups: ArrayList<RuntimePermissionGroup>?) =
        Robolectric.buildActivity(
            RuntimePermissionGuideActivity::class.java,
            Intent(app, RuntimePermissionGuideActivity::class.java).putExtra("permission_groups", groups)
        ).create().get()

    @Test
    fun guideWithNothingToExplainClosesAtOnce() {
        assertTrue(open(arrayListOf()).isFinishing)
    }
}
