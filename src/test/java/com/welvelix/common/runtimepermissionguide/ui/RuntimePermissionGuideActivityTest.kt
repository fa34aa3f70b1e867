package com.welvelix.common.runtimepermissionguide.ui

import android.app.Application
import android.content.Intent
import app.concurrent.ThLogger
import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The runtime-permission hint page opened over the settings screen (issue 8, point 5). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimePermissionGuideActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    init {
        // The page's logger needs the tag that MessengerApplication registers for it.
        ThLogger.registerTag(RuntimePermissionGuideActivity::class.java, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316")
    }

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
