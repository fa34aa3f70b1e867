/*
 * Each public method performs one conversation-menu action on the FragmentActivity it holds and
 * returns true. setPrivate is the one exception: it returns false when the conversation has no
 * numbers. A group keeps its numbers in one phoneNumbers string separated by ", ", which numbersOf
 * splits. Actions that need a choice open an AlertDialog whose buttons call the companion's static
 * handlers with this delegate. Storage goes through DataSource, and the actions that change the
 * conversation's state (archive, delete, block, private) finish the activity afterwards.
 */
package xyz.fenvaria.messenger.activity.compose

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.welvelix.ui.activity.NumberLocationForMessageActivity
import config.ConfigHolder
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.ContactDetailActivity
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * The actions of the conversation menu on the conversation screen (CreateConversationActivity):
 * each takes the open conversation and returns whether the click was handled.
 */
class NavigationMessageListActionDelegate(val activity: FragmentActivity) {

    /** Opens the contact of a one-to-one conversation, or lists a group's members to pick one. */
    fun viewContact(conversation: Conversation): Boolean {
        val numbers = numbersOf(conversation)
        // One number or none counts as one-to-one; with none, openContact is given an empty
        // string.
        if (numbers.size <= 1) {
            openContact(conversation.phoneNumbers ?: "")
            return true
        }
        // Names come back as one comma-separated string and are matched to numbers by position;
        // trailing empty entries are dropped. A missing name falls back to the number itself, so
        // numbers 111 and 222 with only one name returned give that name and 222.
        val names = ContactUtils.findContactNames(conversation.phoneNumbers, activity)
            .split(", ").dropLastWhile { it.isEmpty() }
        // Each member is a Conversation built only for display in ContactAdapter; it is not stored
        // here, and it takes the group's colors.
        val members = numbers.mapIndexed { i, number ->
            Conversation().apply {
                title = if (i < names.size) names[i] else number
                phoneNumbers = number
                imageUri = ContactUtils.findImageUri(number, activity)
                colors = conversation.colors
            }
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val dialog = AlertDialog.Builder(activity)
            .setView(list)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        // The dialog already exists when the adapter is set, so the click handler can dismiss it.
        // Tapping a member closes the list and opens that member's contact, and number taps do
        // nothing.
        list.adapter = ContactAdapter(members, object : ContactClickedListener {
            override fun onClicked(conversation: Conversation) {
                dialog.dismiss()
                openContact(conversation.phoneNumbers ?: "")
            }

            override fun numberClicked(number: String) {}
        })
        return true
    }

    /** Opens the newest picture, video or audio of the conversation in the viewer of the device. */
    fun viewMedia(conversation: Conversation): Boolean {
        // All messages of the conversation are loaded and filtered in memory, and the newest still
        // image, video or audio by timestamp is picked. If that newest item has no data, it counts
        // as no media.
        val media = DataSource.getMessages(activity, conversation.id)
            .filter { MimeType.isStaticImage(it.mimeType) || MimeType.isVideo(it.mimeType) || MimeType.isAudio(it.mimeType) }
            .maxByOrNull { it.timestamp }
        if (media?.data == null) {
            ToastUtils.makeToast(activity, activity.getString(R.string.no_media_in_conversation))
            return true
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(media.data), media.mimeType)
        // The read grant lets the outside viewer open a content Uri that this app holds.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startSafely(intent)
        return true
    }

    /** Asks first; the conversation and its messages go once the user confirms. */
    fun deleteConversation(conversation: Conversation): Boolean {
        // Deletion runs only from the positive button, through onConversationConfirmClick; this
        // method returns as soon as the dialog is shown.
        AlertDialog.Builder(activity)
            .setMessage(R.string.delete_conversation_confirm)
            .setPositiveButton(R.string.delete) { dialog, which ->
                onConversationConfirmClick(this, conversation, dialog, which)
            }
            .setNegativeButton(android.R.string.cancel, ComposeNavigationDialogListener())
            .show()
        return true
    }

    fun archiveConversation(conversation: Conversation): Boolean {
        // There is no confirmation: the conversation is archived and the screen finishes at once.
        DataSource.archiveConversation(activity, conversation.id)
        ToastUtils.makeToast(activity, activity.getString(R.string.conversation_archived))
        activity.finish()
        return true
    }

    /** Opens the conversation's details page (ContactDetailActivity). */
    fun conversationInformation(conversation: Conversation): Boolean {
        ContactDetailActivity.start(activity, conversation.id)
        return true
    }

    /**
     * Blocks the conversation after a confirmation; in a group the user first picks which member's
     * number goes to the blacklist.
     */
    fun conversationBlacklist(conversation: Conversation): Boolean {
        val numbers = numbersOf(conversation)
        // With several members, the picked row index is a position in numbersOf, which
        // onConversationChoiceClick splits again to find the number. That path blacklists only
        // that number; the conversation is not marked blocked and the screen stays open. One
        // number or none goes to the confirm path, which also blocks.
        if (numbers.size > 1) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.blacklist_member_title)
                .setItems(numbers.toTypedArray()) { dialog, which ->
                    onConversationChoiceClick(this, conversation, dialog, which)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, which -> onChoiceDialogClick(dialog, which) }
                .show()
        } else {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.blacklist_conversation_confirm, conversation.title ?: conversation.phoneNumbers))
                .setPositiveButton(R.string.add_to_blacklist) { dialog, which ->
                    onConversationDialogClick(this, conversation, dialog, which)
                }
                .setNegativeButton(android.R.string.cancel, ComposeNavigationDialogListener())
                .show()
        }
        return true
    }

    /** Puts every number of the conversation on the blacklist and blocks the conversation. */
    fun conversationBlacklistAll(conversation: Conversation): Boolean {
        // There is no confirmation: every member number is blacklisted, then blockConversation
        // clears the private state, marks the conversation blocked and finishes.
        numbersOf(conversation).forEach { blacklistNumber(it) }
        blockConversation(conversation)
        return true
    }

    /** Opens the scheduled messages page over the conversation; back closes it. */
    fun conversationSchedule(): Boolean {
        // Added over android.R.id.content rather than replacing it, so the conversation stays
        // underneath and back pops the fragment.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ScheduledMessagesFragment(), "ScheduledMessagesFragment")
            .addToBackStack(null)
            .commit()
        return true
    }

    fun callWithDuo(conversation: Conversation): Boolean {
        // The explicit package limits the call intent to that one app, and resolveActivity checks
        // that it is installed before starting.
        val intent = Intent("com.google.android.apps.tachyon.action.CALL")
        intent.setPackage(DUO_PACKAGE)
        intent.data = Uri.parse("tel:" + (conversation.phoneNumbers ?: ""))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            // Duo is not installed: its store page is offered instead.
            startSafely(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$DUO_PACKAGE")))
        }
        return true
    }

    /**
     * Shows the conversation as a floating bubble: a notification with bubble metadata on the
     * conversation's long-lived shortcut, whose intent opens the conversation.
     */
    fun showBubble(conversation: Conversation): Boolean {
        val title = conversation.title ?: conversation.phoneNumbers ?: ""
        val openIntent = conversationIntent(conversation)
        // The shortcut id is the conversation id, so a second bubble for the same conversation
        // updates the same dynamic shortcut instead of adding another.
        val shortcut = ShortcutInfoCompat.Builder(activity, conversation.id.toString())
            .setShortLabel(title)
            .setLongLived(true)
            .setPerson(Person.Builder().setName(title).build())
            .setIntent(openIntent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(activity, shortcut)

        val manager = NotificationManagerCompat.from(activity)
        // Channels exist only from API 26; creating one with an existing id again does not make a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(BUBBLE_CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH))
        }
        // The conversation id, cut to an Int, is both the PendingIntent request code and the
        // notification id, so each conversation gets its own pending intent and bubble. Ids that
        // agree in their low 32 bits share them.
        val pending = PendingIntent.getActivity(activity, conversation.id.toInt(), openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val icon = IconCompat.createWithResource(activity, R.mipmap.ic_launcher)
        val bubble = NotificationCompat.BubbleMetadata.Builder(pending, icon)
            .setDesiredHeight(600)
            .setAutoExpandBubble(true)
            .build()
        val notification = NotificationCompat.Builder(activity, BUBBLE_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentIntent(pending)
            .setShortcutId(shortcut.id)
            .setBubbleMetadata(bubble)
            .build()
        // Posting can throw SecurityException; it becomes a permission toast, and the method still
        // returns true.
        try {
            manager.notify(conversation.id.toInt(), notification)
        } catch (e: SecurityException) {
            ToastUtils.makeToast(activity, activity.getString(R.string.you_denied_permission))
        }
        return true
    }

    /** Moves the conversation into the private box; a blacklisted number leaves the blacklist. */
    fun setPrivate(conversation: Conversation): Boolean {
        // This is the only path that returns false: with no numbers, nothing is changed.
        val phoneNumbers = conversation.phoneNumbers ?: return false
        // Blacklist rows are removed and blocked is cleared, so the conversation is never both
        // private and blocked; blockConversation does the reverse.
        DataSource.deleteBlacklistByPhoneNumbers(activity, phoneNumbers)
        val private = Private()
        private.phoneNumber = phoneNumbers
        DataSource.insertPrivate(activity, private)
        conversation.private = true
        conversation.blocked = false
        DataSource.updateConversationSettings(activity, conversation)
        Analytics.getInstance().sendEvent("CLK_SetPrivateFromConversation", null)
        ToastUtils.makeToast(activity, activity.getString(R.string.success_add_private_contact))
        activity.finish()
        return true
    }

    /** Asks the launcher to pin a shortcut that opens this conversation. */
    fun addHomeScreen(conversation: Conversation): Boolean {
        // Launchers that cannot pin get a toast instead. Otherwise the pin is only requested, and
        // the user confirms it in the launcher.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            ToastUtils.makeToast(activity, activity.getString(R.string.no_apps_found))
            return true
        }
        val shortcut = ShortcutInfoCompat.Builder(activity, conversation.id.toString())
            .setShortLabel(conversation.title ?: conversation.phoneNumbers ?: "")
            .setIcon(IconCompat.createWithResource(activity, R.mipmap.ic_launcher))
            .setIntent(conversationIntent(conversation))
            .build()
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
        return true
    }

    fun showNumberLocation(conversation: Conversation): Boolean {
        NumberLocationForMessageActivity.Launcher.start(activity, conversation.phoneNumbers ?: "")
        return true
    }

    fun callContact(conversation: Conversation): Boolean {
        // ACTION_CALL dials at once and needs the call permission; without it startActivity throws
        // SecurityException, which is shown as a toast.
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel:" + (conversation.phoneNumbers ?: ""))
        try {
            activity.startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(activity, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    /**
     * Splits on comma plus space, then trims and drops blanks: "111, 222, " gives [111, 222], and
     * a null or empty string gives an empty list.
     */
    private fun numbersOf(conversation: Conversation): List<String> =
        (conversation.phoneNumbers ?: "").split(", ").map { it.trim() }.filter { it.isNotEmpty() }

    /** The contact's page when the number is a contact, otherwise the device's add-contact screen. */
    private fun openContact(number: String) {
        // A NoSuchElementException from the lookup is taken to mean that no contact has the
        // number; any other exception is not caught here.
        try {
            ContactUtils.openContactDetails(activity, ContactUtils.findContactId(number, activity))
        } catch (e: NoSuchElementException) {
            val insert = Intent(Intent.ACTION_INSERT)
            insert.type = ContactsContract.Contacts.CONTENT_TYPE
            insert.putExtra(ContactsContract.Intents.Insert.PHONE, number)
            startSafely(insert)
        }
    }

    /**
     * For intents aimed at outside apps: when no app can handle the intent, the user gets a toast
     * instead of a crash.
     */
    private fun startSafely(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Targets the main page class from ConfigHolder, with the id under conversation_id, so the
     * pinned shortcut and the bubble open the same place.
     */
    private fun conversationIntent(conversation: Conversation): Intent =
        Intent(activity, ConfigHolder.messageConfig.callback.getMainPageClass())
            .setAction(Intent.ACTION_VIEW)
            .putExtra("conversation_id", conversation.id)

    private fun blacklistNumber(number: String) {
        val blacklist = Blacklist()
        blacklist.phoneNumber = number
        blacklist.blacklistType = BlacklistType.OTHER.ids
        DataSource.insertBlacklist(activity, blacklist)
    }

    private fun blockConversation(conversation: Conversation) {
        // Private rows are removed first, the mirror of setPrivate, so the conversation is never
        // both blocked and private.
        conversation.phoneNumbers?.let { DataSource.deletePrivateByPhoneNumbers(activity, it) }
        conversation.blocked = true
        conversation.private = false
        DataSource.updateConversationSettings(activity, conversation)
        Analytics.getInstance().sendEvent("CLK_BlockFromConversation", null)
        ToastUtils.makeToast(activity, activity.getString(R.string.blocked_conversation))
        activity.finish()
    }

    companion object {
        private const val DUO_PACKAGE = "com.google.android.apps.tachyon"
        private const val BUBBLE_CHANNEL_ID = "conversation-bubble"

        /** The block confirmation of a one-to-one conversation. */
        @JvmStatic
        fun onConversationDialogClick(delegate: NavigationMessageListActionDelegate, conversation: Conversation,
                                      dialog: DialogInterface?, which: Int) {
            // phoneNumbers is blacklisted as a single entry; when it is null, the conversation is
            // still blocked, and blockConversation finishes the activity.
            dialog?.dismiss()
            conversation.phoneNumbers?.let { delegate.blacklistNumber(it) }
            delegate.blockConversation(conversation)
        }

        /** The delete confirmation: the conversation goes and the screen closes. */
        @JvmStatic
        fun onConversationConfirmClick(delegate: NavigationMessageListActionDelegate, conversation: Conversation,
                                       dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            // The activity finishes after the delete, so the screen does not go on showing a
            // removed conversation.
            DataSource.deleteConversation(delegate.activity, conversation.id)
            Analytics.getInstance().sendEvent("CLK_DeleteConversationFromConversation", null)
            delegate.activity.finish()
        }

        /** A group member picked to be blacklisted: that number alone goes on the blacklist. */
        @JvmStatic
        fun onConversationChoiceClick(delegate: NavigationMessageListActionDelegate, conversation: Conversation,
                                      dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            // which is the row index from setItems; an index outside the list returns without any
            // effect.
            val number = delegate.numbersOf(conversation).getOrNull(which) ?: return
            delegate.blacklistNumber(number)
            ToastUtils.makeToast(delegate.activity, delegate.activity.getString(R.string.number_conversation_blocked, number))
        }

        /** Cancel of the member choice. */
        @JvmStatic
        fun onChoiceDialogClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

        /** Cancel of a confirmation. */
        @JvmStatic
        fun onNavigationDialogClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
