/*
 * Robolectric tests that open a conversation screen with stored templates, press the attach
 * panel's template button and check what the template list shows and does. openTemplates does all
 * the setup and returns the fragment and the list. It registers the provider, stores the given
 * texts, builds the activity and runs pending main-thread work. It then clicks the template button
 * and lays out the holder so the RecyclerView has child rows. Each test then reads those rows,
 * taps one, or adds a template through the dialog and reads the database. The data source is
 * emptied after every test.
 */
package xyz.fenvaria.messenger.fragment.message

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.TelephonyStandInProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.view.TemplateManagerView

/** The attach panel's template button shows the stored quick-response templates. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class TemplateViewTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun emptyDatabase() {
        // Without this, templates and conversations left by one test would show up in the next
        // test's list and break its exact-match assertions.
        emptyDataSource(app)
    }

    private fun openTemplates(vararg stored: String): Pair<MessageListFragment, RecyclerView> {
        // Registers TelephonyStandInProvider under the sms, mms-sms, mms and contacts authorities,
        // so the activity's queries against them resolve in the JVM.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // The priority is fetched again before each insert, so it is computed after the previous
        // template is stored. The first test expects the list in the order the texts are passed.
        stored.forEach { DataSource.insertTemplate(app, Template(it).apply { priority = DataSource.getNewTemplatePriority(app) }) }
        val intent = Intent(app, CreateConversationActivity::class.java)
            .putExtra(CreateConversationActivity.CONVERSATION_ID, DataSource.createConversation("+15550100", app))
        val activity = Robolectric.buildActivity(CreateConversationActivity::class.java, intent).setup().get()
        // setup() runs create, start and resume; idling then runs any posted main-thread work so
        // the fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless exactly one MessageListFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        // attachMenu is asserted non-null here; after the click, the holder's first child must be
        // a TemplateManagerView or the cast below throws.
        fragment.attachInitializer.attachMenu!!.applyTemplate.performClick()
        val holder = fragment.attachInitializer.attachMenu!!.attachHolder
        val list = (holder.getChildAt(0) as TemplateManagerView).findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls childCount stays 0. measure(0, 0) passes UNSPECIFIED specs, and layout
        // gives a 1080 by 1920 box.
        holder.measure(0, 0)
        holder.layout(0, 0, 1080, 1920)
        return fragment to list
    }

    @Test
    fun templateButtonShowsStoredTemplates() {
        val list = openTemplates("On my way", "Running late").second
        // Only child views that were laid out are read, so this holds only while every template
        // fits in the 1920-pixel height.
        assertEquals(listOf("On my way", "Running late"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
    }

    @Test
    fun tappedTemplateLandsInTheInput() {
        val (fragment, list) = openTemplates("On my way")
        // Tapping the first row should copy its text into the message entry field.
        list.getChildAt(0).performClick()
        assertEquals("On my way", fragment.rootView!!.findViewById<EditText>(R.id.message_entry).text.toString())
    }

    @Test
    fun templateAddedThroughItsDialogIsStored() {
        val (fragment, _) = openTemplates()
        fragment.rootView!!.findViewById<android.view.View>(R.id.create_template).performClick()
        // The create button opens a framework AlertDialog; the shadow returns the most recently
        // shown one.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text).setText("See you soon")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs any work the positive button posted, so the insert has finished before the database
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one template must be stored, because the list started empty.
        assertEquals(listOf("See you soon"), DataSource.getTemplatesAsList(app).map { it.text })
    }
}
