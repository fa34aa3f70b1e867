/*
 * Drives the folder manager dialog under Robolectric against folders and conversations written
 * straight into DataSource. Each test builds a FolderManagerFragment from
 * DataSource.getFoldersAsList, shows it on a bare activity, idles the main looper and lays out its
 * RecyclerViews so that rows have view holders to click. Edits made through the UI are checked by
 * reading DataSource back, and nested screens are found by tag in child fragment managers. The
 * test instance subscribes to the default EventBus to collect FolderTabEvents, and both the
 * subscription and the database are reset before and after every test.
 */
package xyz.fenvaria.messenger.fragment.folderManager

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import events.FolderTabEvent
import io.fotoapparat.routine.photo.b_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import android.widget.EditText
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** The drawer's "edit folders" page: the folders listed from DataSource, its on/off switch, closing it, renaming and deleting in edit mode, a folder's own conversation list. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class FolderManagerFragmentTest {

    /**
     * Application for the tests' DataSource and SharedPreferences access.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by onFolderTab only while this instance is registered, which only the first test
     * does.
     */
    private val tabEvents = ArrayList<FolderTabEvent>()

    /**
     * EventBus calls this for each posted FolderTabEvent while registered; with no threadMode
     * given it runs on the posting thread.
     */
    @Subscribe
    fun onFolderTab(event: FolderTabEvent) {
        tabEvents.add(event)
    }

    /**
     * Runs both before and after each test, so no test sees a subscription or a folder left by
     * another.
     */
    @Before
    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
        emptyDataSource(app)
    }

    /**
     * Builds an unsaved Folder; the tests give Work priority 0 and Family priority 1 and expect
     * them listed in that order.
     */
    private fun folder(id: Long, name: String, priority: Int) = Folder().apply {
        this.id = id
        this.name = name
        this.priority = priority
    }

    /** Opens the folder manager on the activity and taps its first folder. */
    private fun openFirstFolder(activity: AppCompatActivity): FolderManagerFragment {
        // The fragment gets a mutable copy of the stored folders and a close callback that does
        // nothing.
        val fragment = FolderManagerFragment(DataSource.getFoldersAsList(app).toMutableList()) { }
        fragment.show(activity.supportFragmentManager, "FolderManagerFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val folders = fragment.requireView().findViewById<RecyclerView>(R.id.rvFolderManager)
        // Layout is needed before any row has a view holder to click.
        folders.measure(0, 0)
        folders.layout(0, 0, 1080, 1920)
        // Row 0 is the first folder; the add row comes after all the folders.
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Lets the tap's fragment transaction commit so callers can find
        // FolderManagerConversationFragment by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun listsTheFoldersSwitchesTheFeatureOffAndClosesWithAnUpdate() {
        DataSource.insertFolder(app, folder(1, "Work", 0), false)
        DataSource.insertFolder(app, folder(2, "Family", 1), false)
        // Registered only after the @Before cleanup, so tabEvents holds only this test's events.
        EventBus.getDefault().register(this)
        var updates = 0
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The close callback counts its calls; one close is expected to give exactly one update.
        val fragment = FolderManagerFragment(DataSource.getFoldersAsList(app).toMutableList()) { updates++ }
        fragment.show(activity.supportFragmentManager, "FolderManagerFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rvFolderManager)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Two folders and the "add" row.
        assertEquals(3, list.adapter!!.itemCount)
        // Only rows 0 and 1 are read, the two folders; contains() allows other text around the
        // name.
        val names = (0 until 2).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvFolderManagerItemName).text.toString()
        }
        assertTrue(names[0], names[0].contains("Work"))
        assertTrue(names[1], names[1].contains("Family"))

        // On by default: the main page then shows "edit folders" instead of "unread" in its drawer.
        assertTrue(b_2.l0())
        // The switch tap stores the off state under is_shown_folder_manager in app_config; it is
        // read back with a true default, so a missing key would also fail the check.
        root.findViewById<android.view.View>(R.id.tlFolderManagerSwitch).performClick()
        assertFalse(app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("is_shown_folder_manager", true))
        assertFalse(b_2.l0())

        root.findViewById<android.view.View>(R.id.ivFolderManagerClose).performClick()
        // 300 ms of looper time lets the dismissal finish before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // One close gives exactly one callback and one posted FolderTabEvent.
        assertEquals(1, updates)
        assertEquals(1, tabEvents.size)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun inEditModeAFolderIsRenamedThroughTheNameDialogAndAnotherDeleted() {
        DataSource.insertFolder(app, folder(1, "Work", 0), false)
        DataSource.insertFolder(app, folder(2, "Family", 1), false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FolderManagerFragment(DataSource.getFoldersAsList(app).toMutableList()) { }
        fragment.show(activity.supportFragmentManager, "FolderManagerFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rvFolderManager)
        // Lays the list out again before each lookup because edits change its rows.
        val row = { i: Int -> list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(i)!!.itemView }
        // In edit mode a row tap selects the folder that the rename and delete buttons then act
        // on.
        root.findViewById<android.view.View>(R.id.tvFolderManagerEdit).performClick()

        row(0).performClick()
        root.findViewById<android.view.View>(R.id.tvFolderManagerRename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The name dialog is a child of the manager, found by its tag once the looper has run.
        val name = fragment.childFragmentManager.findFragmentByTag("CreateFolderNameDialog")!!.requireView()
        name.findViewById<EditText>(R.id.edit_text).setText("Office")
        name.findViewById<android.view.View>(R.id.tv_edit_dialog_confirm).performClick()
        // The rename keeps the folder's place: Office takes Work's spot ahead of Family.
        assertEquals(listOf("Office", "Family"), DataSource.getFoldersAsList(app).map { it.name })

        // After the rename, row 1 is still Family, and that is the folder deleted.
        row(1).performClick()
        root.findViewById<android.view.View>(R.id.tvFolderManagerDelete).performClick()
        assertEquals(listOf("Office"), DataSource.getFoldersAsList(app).map { it.name })
    }

    @Test
    fun aTappedFolderListsItsConversationsAndOneIsTakenOut() {
        DataSource.insertFolder(app, folder(1, "Work", 0), false)
        // Conversation 5 becomes the only member of folder 1.
        DataSource.insertConversationsOnly(listOf(Conversation().apply { id = 5; title = "Alice"; phoneNumbers = "+15550101"; timestamp = 1000 }), app, null)
        DataSource.addConversationToFolder(app, 5, 1, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = openFirstFolder(activity)

        // The folder's conversation list opened by openFirstFolder is a child fragment of the
        // manager.
        val manager = fragment.childFragmentManager.findFragmentByTag("FolderManagerConversationFragment")!!.requireView()
        val list = manager.findViewById<RecyclerView>(R.id.rvManagerConversation)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Alice", row.findViewById<TextView>(R.id.tvConversationItemName).text.toString())
        // The row's delete icon takes the conversation out of the folder; the check is on folder
        // 1's membership.
        row.findViewById<android.view.View>(R.id.ivConversationItemDelete).performClick()
        assertEquals(emptyList<Long>(), DataSource.getFolderConversationsAsList(app, 1).map { it.id })
    }

    @Test
    fun aFolderListAndItsPickerOpenWhenTheScreenIsRecreatedCloseAndLeaveTheFolderManager() {
        DataSource.insertFolder(app, folder(1, "Work", 0), false)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = openFirstFolder(controller.get())
        val list = fragment.childFragmentManager.findFragmentByTag("FolderManagerConversationFragment")!!
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvManagerConversation)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // The folder is empty: its only row is "add".
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker sits one level deeper, under the folder list's child fragment manager.
        assertTrue(list.childFragmentManager.findFragmentByTag("AddConversationFragment")!!.isAdded)

        // Recreation rebuilds the activity: the manager is restored under its tag, but the folder
        // list does not come back under it, and so neither does the picker nested in it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = controller.get().supportFragmentManager.findFragmentByTag("FolderManagerFragment")!!
        assertTrue(manager.isAdded)
        assertEquals(null, manager.childFragmentManager.findFragmentByTag("FolderManagerConversationFragment"))
    }

    @Test
    fun aRowScrolledInAfterOneWithAPictureShowsNoPicture() {
        val picture = File(app.cacheDir, "avatar.png")
        // A 20x20 PNG in the cache dir gives Friend 12 an image file for its URI.
        picture.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        DataSource.insertFolder(app, folder(1, "Work", 0), false)
        // Twelve conversations with timestamps 1000 to 12000; only the newest, Friend 12, has a
        // picture, and it is expected as the first row.
        DataSource.insertConversationsOnly((1L..12L).map { i ->
            Conversation().apply { id = i; title = "Friend $i"; phoneNumbers = "+155501$i"; timestamp = 1000 * i
                if (i == 12L) imageUri = Uri.fromFile(picture).toString() }
        }, app, null)
        (1L..12L).forEach { DataSource.addConversationToFolder(app, it, 1, false) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = openFirstFolder(activity)
        val list = fragment.childFragmentManager.findFragmentByTag("FolderManagerConversationFragment")!!
            .requireView().findViewById<RecyclerView>(R.id.rvManagerConversation)
        list.measure(0, 0)
        // A list only 300 pixels high shows just the first few rows, so rows scrolled in later are
        // bound into recycled views.
        list.layout(0, 0, 1080, 300)
        // A row counts as showing a picture when its image view is visible and has a drawable.
        fun picture(row: android.view.View) = row.findViewById<ImageView>(R.id.cvSelectConversationImage)
            .let { it.visibility == android.view.View.VISIBLE && it.drawable != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Friend 12", first.findViewById<TextView>(R.id.tvConversationItemName).text.toString())
        // settle is given the condition that Friend 12's picture is shown before the assertion
        // checks it.
        settle { picture(first) }
        assertTrue(picture(first))

        // Scrolled down, the rows of the other friends, who have no picture, take the recycled rows.
        repeat(10) { list.scrollBy(0, 72) }
        // Only attached children that have a name view count as conversation rows, and any of them
        // still showing a picture would have kept Friend 12's image.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.tvConversationItemName) != null }
        assertTrue(shown.isNotEmpty())
        shown.forEach { assertFalse(it.findViewById<TextView>(R.id.tvConversationItemName).text.toString(), picture(it)) }
    }
}
