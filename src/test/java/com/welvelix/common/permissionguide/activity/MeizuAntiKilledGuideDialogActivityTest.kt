/*
 * Builds the keep-alive guide screen and checks the dialog fragment it adds: the dialog must be
 * showing and must not be cancelable. Before that, the app name provider is set on
 * PermissionManager, as the other guide tests do, so a provider is in place when the dialog's text
 * is built.
 */
package com.welvelix.common.permissionguide.activity

import android.os.Looper
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.message.common.PermissionHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissionguide.PermissionManager
import xyz.fenvaria.messenger.StartCommand

/** The Meizu keep-alive guide opens as a non-cancelable dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MeizuAntiKilledGuideDialogActivityTest {
    @Test
    fun guideShows() {
        PermissionManager.getInstance().appNameProvider = PermissionHelper.PermissionSlide(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MeizuAntiKilledGuideDialogActivity::class.java).setup().get()
        // Idling runs the fragment transaction, so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("HowToDoDialogFragment") as ThinkDialogFragment
        assertTrue(fragment.dialog!!.isShowing)
        // For a DialogFragment, isCancelable false means neither the back key nor a touch outside
        // the dialog closes it.
        assertTrue(!fragment.isCancelable)
    }
}
