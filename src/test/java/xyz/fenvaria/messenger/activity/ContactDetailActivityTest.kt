/*
 * Builds the details page for a conversation created in DataSource and taps one of its rows. It
 * reads the effect back from DataSource, from the intent the page started, or from the dialog it
 * shows. Rows are reached through their ThinkList adapters by item id, and dialogs through their
 * fragment tags, so a changed id or tag breaks these tests. The database is emptied before and
 * after each test because it outlives each one.
 */
package xyz.fenvaria.messenger.activity

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import host.TelephonyStandInProvider
import xyz.fenvaria.messenger.feature.encryption.EncryptionHintDialogFragment
import xyz.fenvaria.messenger.settle
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Message
import android.widget.TextView
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource

/** The conversation menu's "information" item opens the details page: mute, encryption (through its hint), rename, folder, clearing old messages, block and theme. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ContactDetailActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun empty() {
        emptyDataSource(app)
    }

    @Test
    fun openedFromTheConversationMenuAndMuteIsStored() {
        // createConversation returns the new id, which is used both to build the intent and to
        // read the conversation back.
        val id = DataSource.createConversation("+15550100", app)
        val conversation = DataSource.getConversation(app, id)!!
        val host = Robolectric.buildActivity(CreateConversationActivity::class.java,
            Intent(app, CreateConversationActivity::class.java).putExtra(CreateConversationActivity.CONVERSATION_ID, id))
            .setup().get()
        // Calls the menu handler directly with a RoboMenuItem carrying the information item's id,
        // and expects it to report the click as handled.
        assertTrue(host.handleMenuItemClick(RoboMenuItem(R.id.menu_conversation_information), conversation))
        // Robolectric does not start the details page; its recorded intent is used to build it
        // below, so it carries the conversation id as a real tap would.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ContactDetailActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(ContactDetailActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The header shows the number the conversation was created with.
        assertEquals("+15550100", activity.findViewById<TextView>(R.id.tvContactName).text.toString())

        val list = activity.findViewById<ThinkList>(R.id.tl_notification)
        // Tapping the toggle's button must store mute on the conversation.
        val mute = list.adapter!!.getItemById(ContactDetailActivity.ITEM_ID_MUTE_CONVERSATION) as ThinkListItemViewToggle
        mute.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DataSource.getConversation(app, id)!!.mute)
    }

    /**
     * Makes an exact MeasureSpec, used to lay out the hint dialog's pages by hand.
     */
    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    @Test
    fun theEncryptionSwitchWalksThroughTheHintAndTurnsEncryptionOn() {
        // Registers TelephonyStandInProvider for the sms, mms-sms, mms and contacts authorities,
        // so the page's telephony queries reach it.
        Robolectric.setupContentProvider(TelephonyStandInProvider::class.java, "sms;mms-sms;mms;com.android.contacts")
        // With these two calls the device reports SMS messaging support and SMS capability.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setIsSmsCapable(true)
        val id = DataSource.createConversation("+15550100", app)
        val activity = Robolectric.buildActivity(ContactDetailActivity::class.java,
            Intent(app, ContactDetailActivity::class.java).putExtra("conversation_id", id)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<ThinkList>(R.id.tl_general)
        (list.adapter!!.getItemById(ContactDetailActivity.ITEM_ID_SMS_ENCRYPTED) as ThinkListItemViewToggle).toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The switch opens this hint dialog, found by its fragment tag. The encryption flag is
        // checked only after all its pages.
        val hint = activity.supportFragmentManager.findFragmentByTag("EncryptionHintDialogFragment") as EncryptionHintDialogFragment

        // Reads what the shadow SmsManager last sent, which is null until a text goes out.
        val sent = { shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams }
        // Enable, then invite (the invite SMS goes out), then done.
        for (page in 0..2) {
            // Each page fragment is found by the tag "f" plus its position, and it only exists
            // once the hint's view has been laid out.
            hint.requireView().run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
            shadowOf(Looper.getMainLooper()).idle()
            hint.childFragmentManager.findFragmentByTag("f$page")!!.requireView()
                .findViewById<android.view.View>(R.id.cv_encryption_hint_content_btn).performClick()
            // Page 0 needs no wait. Page 1 waits for the invite SMS, and page 2 also waits for
            // smsEncryptEnabled on the stored conversation.
            settle { page == 0 || sent() != null && (page == 1 || DataSource.getConversation(app, id)!!.smsEncryptEnabled) }
        }

        // The invite carries the app's msg_invite_sms_encrypt text.
        assertEquals(app.getString(R.string.msg_invite_sms_encrypt), sent()!!.text)
        assertTrue(DataSource.getConversation(app, id)!!.smsEncryptEnabled)
    }

    /**
     * Opens the details page straight from an intent with the conversation_id extra, and idles the
     * looper so the work posted during setup has run.
     */
    private fun details(id: Long) = Robolectric.buildActivity(ContactDetailActivity::class.java,
        Intent(app, ContactDetailActivity::class.java).putExtra("conversation_id", id)).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** Taps the details row [itemId] of list [listId] and returns the dialog it shows under [tag]. */
    private fun tap(activity: ContactDetailActivity, listId: Int, itemId: Int, tag: String): android.app.Dialog {
        activity.findViewById<ThinkList>(listId).adapter!!.getItemById(itemId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog fragment is found by tag, and its dialog is returned so tests can reach its
        // buttons and views.
        return (activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!
    }

    /**
     * Collects every view of the given type under root, root included, depth first; it finds
     * EditTexts and RadioButtons inside dialogs.
     */
    private fun <T : android.view.View> views(root: android.view.View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)) else (root as? android.view.ViewGroup)
            ?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList()

    @Test
    fun theNameRowRenamesAGroup() {
        // Two numbers in one string make a group conversation, which has the group name row.
        val id = DataSource.createConversation("+15550100, +15550177", app)
        val dialog = tap(details(id), R.id.tl_general, ContactDetailActivity.ITEM_ID_GROUP_NAME, "SetConversationNameDialog") as android.app.AlertDialog
        // The dialog must hold exactly one EditText, or single fails the test.
        views(dialog.window!!.decorView, android.widget.EditText::class.java).single().setText("Book club")
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Book club", DataSource.getConversation(app, id)!!.title)
    }

    @Test
    fun theFolderRowFilesTheConversationInThePickedFolder() {
        // Folder 7, named Work, is the only folder, so its radio button is found by its name.
        DataSource.insertFolder(app, Folder().apply { this.id = 7; name = "Work" }, false)
        val id = DataSource.createConversation("+15550100", app)
        val dialog = tap(details(id), R.id.tl_advanced, ContactDetailActivity.ITEM_ID_SELECT_FOLDER_CONVERSATION, "SelectorFolderDialog")
        views(dialog.window!!.decorView, android.widget.RadioButton::class.java).single { it.text == "Work" }.performClick()
        // The move is awaited with settle and then asserted, because settle itself never fails.
        settle { DataSource.getConversation(app, id)!!.folderId == 7L }
        assertEquals(7L, DataSource.getConversation(app, id)!!.folderId)
    }

    @Test
    fun theFolderPickerMarksTheFolderTheConversationIsIn() {
        DataSource.insertFolder(app, Folder().apply { this.id = 7; name = "Work" }, false)
        val id = DataSource.createConversation("+15550100", app)
        // The conversation starts in folder 7, so the picker must check only that folder's button.
        DataSource.addConversationToFolder(app, id, 7L, false)
        val dialog = tap(details(id), R.id.tl_advanced, ContactDetailActivity.ITEM_ID_SELECT_FOLDER_CONVERSATION, "SelectorFolderDialog")
        assertEquals(listOf("Work"), views(dialog.window!!.decorView, android.widget.RadioButton::class.java).filter { it.isChecked }.map { it.text.toString() })
    }

    @Test
    fun clearingOldMessagesKeepsOnlyTheLastWeek() {
        val id = DataSource.createConversation("+15550100", app)
        val now = System.currentTimeMillis()
        // The "old" message is 10 days old and "new" is 1 day old. With a one-week cut-off, now
        // minus 864,000,000 ms falls before it and now minus 86,400,000 ms after it.
        for ((text, age) in listOf("old" to 10L, "new" to 1L)) DataSource.insertMessage(app, Message().apply {
            data = text; mimeType = MimeType.TEXT_PLAIN; timestamp = now - age * 86_400_000L
        }, id)
        val dialog = tap(details(id), R.id.tl_advanced, ContactDetailActivity.ITEM_ID_CLEAR_UP_OLD_MESSAGE, "ClearUpOldMessageDialog")
        views(dialog.window!!.decorView, android.widget.RadioButton::class.java).single { it.text == app.getString(R.string.one_week) }.performClick()
        // No idle or wait comes before this check, so it relies on the clearing running within the
        // click.
        assertEquals(listOf("new"), DataSource.getMessages(app, id).map { it.data })
    }

    @Test
    fun theBlockSwitchBlocksTheConversationAndListsItsNumber() {
        // Makes this app the default SMS package before the block switch is tapped.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        val id = DataSource.createConversation("+15550100", app)
        val activity = details(id)
        (activity.findViewById<ThinkList>(R.id.tl_general).adapter!!.getItemById(ContactDetailActivity.ITEM_ID_BLOCKED) as ThinkListItemViewToggle).toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DataSource.getConversation(app, id)!!.blocked)
        // Blocking also puts the conversation's number on the blacklist.
        assertEquals(listOf("+15550100"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
    }

    @Test
    fun theThemeRowOpensTheThemePageForThisConversation() {
        val id = DataSource.createConversation("+15550100", app)
        val activity = details(id)
        activity.findViewById<ThinkList>(R.id.tl_general).adapter!!.getItemById(ContactDetailActivity.ITEM_ID_CONVERSATION_BG_SETTINGS).performClick()
        // The theme row starts SettingsActivity; only the recorded intent is checked, and the page
        // itself is not built.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        // -1 is the default when the extra is absent, so a missing id fails the check.
        assertEquals(id, started.getLongExtra(ThemeSettingFragment.ARG_CONVERSATION_ID, -1))
    }
}
