/*
 * Exercises UpdateDialogFragment against the shared UpdateController. showFor fills the
 * controller's context, image cache, appVersion and latestVersionInfo, then shows a dialog that
 * also carries the info in its arguments. The test checks the title, the two release notes and the
 * visible Skip button. It then checks that Update starts a store intent and closes the dialog. A
 * second dialog's Skip must store version code 7 under SkippedLatestVersionCode and close as well.
 */
package appupdate

import xyz.fenvaria.messenger.StartCommand
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.concurrent.AppContextHolder
import com.welvelix.common.appupdate.model.LatestVersionInfo
import com.welvelix.common.appupdate.model.UpdateMode
import model.ViewInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R

/** The update prompt lists the new version's notes; Update opens the store, Skip remembers the version. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class UpdateDialogFragmentTest {

    private fun showFor(page: AppCompatActivity, info: LatestVersionInfo): UpdateDialogFragment {
        // getInstance returns one shared controller, so each call overwrites the fields that the
        // previous call set.
        val controller = UpdateController.getInstance()
        controller.context = page.applicationContext
        controller.imageCache = controller.UpdateImageCache()
        controller.appVersion = ViewInfo().apply { height = 3; label = "app_update" }
        controller.latestVersionInfo = info
        val dialog = UpdateDialogFragment()
        // The same info goes into the dialog's arguments under versionInfo as well as into the
        // controller.
        dialog.arguments = Bundle().apply { putParcelable("versionInfo", info) }
        dialog.showSafely(page, "UpdateDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Builds a new LatestVersionInfo on each call. versionCode 7 is what Skip must store,
     * versionName 2.0 fills the title, and the two notes give itemCount 2.
     */
    private fun newVersion() = LatestVersionInfo().apply {
        versionCode = 7
        versionName = "2.0"
        releaseNotes = arrayOf("Faster sending", "Fixes")
        updateMode = UpdateMode.OpenUrl
        publishTime = 1
    }

    @Test
    fun updateOpensStoreAndSkipRemembersVersion() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val dialog = showFor(page, newVersion())
        // Views are found through the dialog window's decor view, because the dialog's content
        // sits in that window rather than in the activity's views.
        val content = dialog.dialog!!.window!!.decorView
        assertEquals(page.getString(R.string.update_title_with_version, "2.0"), dialog.titleView.text.toString())
        val notes = content.findViewById<RecyclerView>(R.id.rv_update)
        assertEquals(2, notes.adapter!!.itemCount)
        // The first holder is read with no manual layout, so the list must already be laid out
        // once the dialog is shown. A null holder would fail the cast.
        assertEquals("Faster sending", (notes.findViewHolderForAdapterPosition(0) as UpdateDialogFragment.UpdateItemViewHolder).contentView.text)
        assertEquals(View.VISIBLE, content.findViewById<TextView>(R.id.btn_skip).visibility)

        dialog.updateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(page).nextStartedActivity
        assertTrue(store.dataString!!.startsWith("market://details?id=" + page.packageName))
        // isAdded is false only if the Update tap also dismissed the dialog.
        assertFalse(dialog.isAdded)

        // A second dialog is shown because the first one closed after Update.
        val again = showFor(page, newVersion())
        again.dialog!!.window!!.decorView.findViewById<View>(R.id.btn_skip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored value is read as a Long with default 0, so 7L proves that Skip wrote the
        // version's code.
        assertEquals(7L, UpdateController.getInstance().threadSafeLogger.getLong(page, 0L, "SkippedLatestVersionCode"))
        assertFalse(again.isAdded)
    }
}
