/*
 * Hosts the contact settings fragment for one conversation, whose id arrives as an intent extra.
 * Leaving the screen through the back button or the toolbar home arrow saves the fragment's
 * settings first, and each start labels the recent-tasks entry with the conversation's title and
 * color.
 */
package xyz.fenvaria.messenger.activity

import android.os.Bundle
import android.view.MenuItem
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.fragment.settings.ContactSettingsFragment
import xyz.fenvaria.messenger.shared.activity.AbstractSimpleActivity
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils

class ContactSimpleActivity : AbstractSimpleActivity() {

    /**
     * Built on first access from the conversation id extra, with -1 when the extra is absent.
     * onCreate, onStart and onBackPressed all reuse this one instance.
     */
    private val fragment by lazy { ContactSettingsFragment.newInstance(intent.getLongExtra(EXTRA_CONVERSATION_ID, -1)) }

    private fun initContactView() {}

    override fun onBackPressed() {
        // Settings are saved before super, so they are stored before the activity finishes.
        fragment.saveSettings()

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentManager.beginTransaction().replace(R.id.settings_content, fragment).commit()

        @Suppress("UsePropertyAccessSyntax")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ColorUtils.checkBlackBackground(this)

        MainColorController(this).configureNavigationBarColor()
    }

    override fun onStart() {
        super.onStart()

        // Reads the conversation from the fragment, so this relies on the fragment having it by
        // the time onStart runs.
        ActivityUtils.setTaskDescription(this, fragment.conversation.title!!, fragment.conversation.colors.color)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        // Returns true for every item, so the menu is always treated as handled; the home arrow
        // goes through onBackPressed and so also saves.
        return true
    }

    companion object {
        val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
