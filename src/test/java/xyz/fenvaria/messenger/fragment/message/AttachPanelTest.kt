package xyz.fenvaria.messenger.fragment.message

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import host.TelephonyStandInProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType

/** The attach button's panel; a gallery picture or a contact picked there is the message's attachment. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AttachPanelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The device's pictures: one, with id 7. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(7L)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    private fun open(): MessageListFragment {
        // Both providers are registered before the activity is built, so its first loads already
        // reach them. The contacts authority is also where the contact test inserts its row.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val intent = Intent(app, CreateConversationActivity::class.java)
            .putExtra(CreateConversationActivity.CONVERSATION_ID, DataSource.createConversation("+15550100", app))
        val activity = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup().get()
        // Drains posted work so the message fragment is attached before it is looked up; single
        // fails unless there is exactly one.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
    }

    /**
     * With unspecified measure specs and a 1080 × 1920 layout the list binds its first rows, and
     * child 0 is the topmost item.
     */
    private fun firstItem(list: RecyclerView): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /**
     * Returns the first child of attachHolder, which is whichever tab the panel shows at the time.
     */
    private fun tab(fragment: MessageListFragment): View = fragment.attachInitializer.attachMenu!!.attachHolder.getChildAt(0)

    @Test
    fun attachButtonOpensAndClosesThePanel() {
        val fragment = open()
        val panel = fragment.rootView!!.findViewById<View>(R.id.attach_menu_holder)
        assertEquals(View.GONE, panel.visibility)
        fragment.rootView!!.findViewById<View>(R.id.attach).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // The gallery tab opens first, as a RecyclerView.
        assertTrue(tab(fragment) is RecyclerView)
        fragment.rootView!!.findViewById<View>(R.id.attach).performClick()
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun galleryPictureIsAttachedAndPreviewed() {
        val fragment = open()
        fragment.rootView!!.findViewById<View>(R.id.attach).performClick()
        firstItem(tab(fragment) as RecyclerView).performClick()
        // The picked item's uri joins the media images path with the provider's id 7, and its type
        // comes from the provider's getType.
        assertEquals(Uri.parse("content://media/external/images/media/7"), fragment.attachListener.attachedUri)
        assertEquals("image/jpeg", fragment.attachListener.attachedMimeType)
        assertEquals(View.VISIBLE, fragment.rootView!!.findViewById<View>(R.id.attached_image_holder).visibility)
        // Picking an attachment also closes the panel.
        assertEquals(View.GONE, fragment.rootView!!.findViewById<View>(R.id.attach_menu_holder).visibility)
        // The preview's remove button takes it off again.
        fragment.attachManager.preview!!.removeImage.performClick()
        assertEquals(null, fragment.attachListener.attachedUri)
        assertEquals(View.GONE, fragment.rootView!!.findViewById<View>(R.id.attached_image_holder).visibility)
    }

    @Test
    fun pickedContactIsAttachedAsVcard() {
        val fragment = open()
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Ann Lee")
            put(Phone.NUMBER, "+16505550100")
        })
        fragment.rootView!!.findViewById<View>(R.id.attach).performClick()
        fragment.attachInitializer.attachMenu!!.attachContact.performClick()
        // The contact tab is a view group holding its own recycler_view.
        val contacts = (tab(fragment) as ViewGroup).findViewById<RecyclerView>(R.id.recycler_view)
        firstItem(contacts).performClick()
        assertEquals(MimeType.TEXT_VCARD, fragment.attachListener.attachedMimeType)
        // The attached vCard is written to a file whose text carries the picked number as a TEL
        // line.
        assertTrue(File(fragment.attachListener.attachedUri!!.path!!).readText().contains("TEL:+16505550100"))
    }
}
