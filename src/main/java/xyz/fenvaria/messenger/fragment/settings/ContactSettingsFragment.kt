/*
 * Edits one conversation's settings through the app's default shared preferences, whose keys every
 * conversation's page shares. onCreate first copies the conversation's values into those keys,
 * then inflates settings_contact and attaches the change listeners. Edits to name, ringtone, mute
 * and private notifications land in the in-memory conversation through the companion handlers.
 * Colours stay on their ColorPreference rows until saveSettings copies them over and writes the
 * whole conversation back.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.view.ColorPreference

/**
 * One conversation's own settings: its name, ringtone, mute, private notifications and colours. Changes are
 * held in [conversation] and written to its row by [saveSettings] when the page is left.
 */
class ContactSettingsFragment : MaterialPreferenceFragment() {

    /**
     * Loaded once from the id in the arguments, so the fragment must come from newInstance and be
     * attached; the !! throws if no conversation has that id.
     */
    val conversation: Conversation by lazy {
        DataSource.getConversation(activity, arguments.getLong(ARG_CONVERSATION_ID))!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The preferences show what they find stored under their keys, so the conversation's
        // values are put there first.
        setUpDefaults()
        addPreferencesFromResource(R.xml.settings_contact)

        setUpName()
        setUpRingtone()
        findPreference(getString(R.string.pref_contact_mute))
            .onPreferenceChangeListener = ContactPreferenceChangeHandler(0, this)
        findPreference(getString(R.string.pref_contact_private_notifications))
            .onPreferenceChangeListener = ContactPreferenceChangeHandler(1, this)
        setUpColors()
    }

    private fun setUpDefaults() {
        // These keys are shared by all conversations, so each page overwrites them; otherwise a
        // value left by the previous conversation would show.
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString(getString(R.string.pref_contact_group_name), conversation.title)
            .putBoolean(getString(R.string.pref_contact_mute), conversation.mute)
            .putBoolean(getString(R.string.pref_contact_private_notifications), conversation.private)
        // A null ringtone removes the key rather than keeping another conversation's choice.
        if (conversation.ringtoneUri == null) {
            editor.remove(getString(R.string.pref_contact_ringtone))
        } else {
            editor.putString(getString(R.string.pref_contact_ringtone), conversation.ringtoneUri)
        }
        // apply() writes to disk later but updates the in-memory values at once, so the inflation
        // right after already reads them.
        editor.apply()
    }

    private fun setUpName() {
        val preference = findPreference(getString(R.string.pref_contact_group_name))
        preference.summary = conversation.title
        preference.onPreferenceChangeListener = ContactPreferenceChangeListener(0, this)
    }

    private fun setUpRingtone() {
        findPreference(getString(R.string.pref_contact_ringtone))
            .onPreferenceChangeListener = ContactPreferenceChangeListener(1, this)
    }

    /** Picking the primary colour also shows its set's dark and accent colours in the other two. */
    private fun setUpColors() {
        val primary = colorPreference(R.string.pref_contact_primary_color)
        val primaryDark = colorPreference(R.string.pref_contact_primary_dark_color)
        val accent = colorPreference(R.string.pref_contact_accent_color)
        // Each preference starts at the conversation's current set; only the primary gets a
        // listener.
        primary.color = conversation.colors.color
        primaryDark.color = conversation.colors.colorDark
        accent.color = conversation.colors.colorAccent
        primary.setColorSelectedListener(DarkAndAccentColorUpdater(primaryDark, accent))
    }

    /**
     * Throws ClassCastException if the row under key is not a ColorPreference.
     */
    private fun colorPreference(key: Int) = findPreference(getString(key)) as ColorPreference

    /** The colours are read from their preferences, where a picked primary colour also set the other two. */
    fun saveSettings() {
        conversation.colors.color = colorPreference(R.string.pref_contact_primary_color).color
        conversation.colors.colorDark = colorPreference(R.string.pref_contact_primary_dark_color).color
        conversation.colors.colorAccent = colorPreference(R.string.pref_contact_accent_color).color
        // Every field of conversation is written, including those the handlers changed earlier;
        // without this call those edits stay in memory only.
        DataSource.updateConversationSettings(activity, conversation)
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "conversation_id"

        @JvmStatic
        fun newInstance(conversationId: Long): ContactSettingsFragment {
            val fragment = ContactSettingsFragment()
            val args = Bundle()
            args.putLong(ARG_CONVERSATION_ID, conversationId)
            // The id travels in the arguments, where the lazy conversation reads it.
            fragment.arguments = args
            return fragment
        }

        /** The name: the new text becomes the conversation's title and the row's summary. */
        @JvmStatic
        fun onPreferenceChanged(fragment: ContactSettingsFragment, preference: Preference, value: Any?): Boolean {
            fragment.conversation.title = value as String
            preference.summary = value
            // Returning true lets the preference keep the new value, as the framework's
            // change-listener contract has it.
            return true
        }

        /** The ringtone: an empty uri is the silent choice. */
        @JvmStatic
        fun onPreferenceValueChanged(fragment: ContactSettingsFragment, preference: Preference, value: Any?): Boolean {
            // Kept only on the conversation in memory until saveSettings.
            fragment.conversation.ringtoneUri = value as String
            return true
        }

        @JvmStatic
        fun onPreferenceToggled(fragment: ContactSettingsFragment, preference: Preference, value: Any?): Boolean {
            // The mute flag, cast from the switch's Boolean and also kept in memory until
            // saveSettings.
            fragment.conversation.mute = value as Boolean
            return true
        }

        @JvmStatic
        fun onPreferenceUpdated(fragment: ContactSettingsFragment, preference: Preference, value: Any?): Boolean {
            fragment.conversation.private = value as Boolean
            return true
        }
    }
}
