/*
 * Runs a compose screen where the user builds a recipient list in a chip entry field, and the
 * message list below switches to the conversation for those recipients. Recipients arrive from
 * typed numbers, comma-terminated text, search results, recent contacts or the contact picker, and
 * each of these paths calls onClicked to add chips and then displayMessage to find or create the
 * conversation. Messages are loaded 200 ms later through a companion callback that first checks
 * the fragment is still added. Contact searches and recent-contact queries run as ThreadUtils IO
 * tasks, which are cancelled on replacement, destroy or view teardown. Conversations resolved in
 * this session are kept in newCreateConversations, so empty ones can be deleted when recipients
 * are removed.
 */
package xyz.fenvaria.messenger.fragment.message

import analytics.Analytics as EventAnalyticsHelper
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.MultiAutoCompleteTextView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.ex.chips.BaseRecipientAdapter
import com.android.ex.chips.RecipientEditTextView
import com.blankj.utilcode.util.ThreadUtils
import events.ConversationBackgroundEvent
import recipients.RecipientEditListener
import recipients.getNeedShouldRecentView
import recipients.removeRecipient
import recipients.setNeedShouldRecentView
import recipients.setRecipientEditListener
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.fragment.NewContactListFragment
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

class CreateNewMessageListFragment : MessageListFragment(), ContactClickedListener,
    NewContactListFragment.OnContactClickListener, RecipientEditListener {

    /**
     * Lazy caches the first value read, so this keeps the activity that was attached at first
     * access; initInputView reads it to borrow views from CreateConversationActivity.
     */
    internal val messageActivity by lazy { activity }
    /**
     * Starts empty and is the first adapter of inputRecycler; search installs a fresh
     * ContactAdapter for each result instead of updating this one.
     */
    private val contactAdapter by lazy { ContactAdapter(ArrayList(), this) }

    /**
     * Set by initContent, initMenuItem and showConversation; while it is null the more button and
     * moreClickCallback do nothing.
     */
    private var conversation: Conversation? = null
    private var addContact: View? = null
    private var toolTopbar: View? = null
    var title: TextView? = null
    var more: AppCompatImageView? = null
    var add: View? = null

    var contactEntry: RecipientEditTextView? = null
    /**
     * Snapshot of the entry text taken by displayMessage at each commit.
     */
    var oldText: String? = null
    var createNew = false
    var vRecentContacts: View? = null
    var rvRecentContacts: RecyclerView? = null
    /**
     * Set true by displayMessage once any recipient has been committed.
     */
    var isCommit = false
    private var allContacts: MutableList<Conversation>? = null

    /**
     * View models created through the default factory get no creation extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initContent() {
        super.initContent()
        // An id of -1 means there is no existing conversation to open, so the fragment stays in
        // recipient-entry mode as initInputView left it.
        if (argManager.conversationId == -1L) {
            return
        }

        // The opened conversation, which the toolbar's more menu acts on
        conversation = DataSource.getConversation(requireContext(), argManager.conversationId)
        // Reverses initInputView's layout: the suggestion list is hidden and the message list
        // shown.
        inputRecycler!!.visibility = View.GONE
        messageLoader.messageList.visibility = View.VISIBLE
        messageLoader.initRecycler()
        // Loading is deferred by 200 ms; initContentCallback returns early if the fragment was
        // removed in the meantime.
        Handler().postDelayed({ initContentCallback(this) }, 200L)

        // With false, the add-contact view is hidden and the regular toolbar shown.
        modifyToolbar(false)
    }

    /**
     * Joins the clearFormatting result of every chip's destination with ", ", so chips A and B
     * give "A, B"; gives "" when the field is null or has no chips.
     */
    private val phoneNumberFromContactEntry: String
        get() {
            val recipients = contactEntry?.getRecipients()
            val numbers = StringBuilder()
            if (recipients != null && recipients.isNotEmpty()) {
                for (i in recipients.indices) {
                    numbers.append(PhoneNumbersUtils.clearFormatting(recipients[i].entry.destination))
                    if (i != recipients.size - 1) {
                        numbers.append(", ")
                    }
                }
            }
            return numbers.toString()
        }

    /**
     * Same join as phoneNumberFromContactEntry, but the !! throws if contactEntry is null;
     * displayMessageCallback only tests whether the result is empty.
     */
    internal val phoneNumberChips: String
        get() {
            val recipients = contactEntry?.getRecipients()!!
            val numbers = StringBuilder()
            if (recipients.isNotEmpty()) {
                for (i in recipients.indices) {
                    numbers.append(PhoneNumbersUtils.clearFormatting(recipients[i].entry.destination))
                    if (i != recipients.size - 1) {
                        numbers.append(", ")
                    }
                }
            }

            return numbers.toString()
        }

    /**
     * At most one search runs at a time; search releases the previous task before storing the new
     * one.
     */
    private var mQueryTask: ThreadUtils.Task<MutableList<Conversation>>? = null

    private fun releaseQueryTask() {
        mQueryTask?.cancel()
        mQueryTask = null
    }

    override fun initInputView() {
        // The borrowed views are only assigned under this host; under any other activity they stay
        // null, and the contactEntry!! below would throw.
        if (messageActivity is CreateConversationActivity) {
            val activity = messageActivity as CreateConversationActivity
            contactEntry = activity.contactEntry
            addContact = activity.addContact
            toolTopbar = activity.toolbar
            title = activity.title
            more = activity.more
            add = activity.add
            createNew = activity.createNew
            vRecentContacts = rootView?.findViewById(R.id.ll_recent_contacts_container);
            rvRecentContacts = rootView?.findViewById(R.id.rv_recent_contacts)
            rvRecentContacts?.layoutManager = LinearLayoutManager(messageActivity);
            // A contact passed in the arguments becomes a chip right away; its number is
            // normalized first so the duplicate check in onClicked compares numbers in the same
            // form.
            val mainContact = argManager.contact
            if (mainContact != null) {
                val name = mainContact.name
                val number = mainContact.phoneNumber
                val normalizedNumber = PhoneNumbersUtils.normalizeQuery(number)
                onClicked(name, normalizedNumber, null)
            }
        }
        add?.setOnClickListener {
            openNewContactList()
        }

        // inputRecycler holds search suggestions and starts visible, with the message list hidden
        // until a recipient is committed.
        inputRecycler = rootView!!.findViewById(R.id.input_message_list)
        inputRecycler!!.visibility = View.VISIBLE
        messageLoader.messageList.visibility = View.GONE
        inputRecycler!!.layoutManager = LinearLayoutManager(activity)

        inputRecycler?.adapter = contactAdapter

        contactEntry!!.run {
            ColorUtils.setCursorDrawableColor(
                this,
                Settings.mainColorSet.color
            )
            setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
            this.setHighlightColor(Settings.mainColorSet.colorAccent)
            this.setRecipientEditListener(this@CreateNewMessageListFragment)

            // The library adapter queries phone entries and shows mobile numbers only; a drop-down
            // height of 0 hides its own popup, leaving inputRecycler to show suggestions.
            val adapter = BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_PHONE, activity)
            adapter.isShowMobileOnly = true
            this.setAdapter(adapter)
            this.setDropDownHeight(0)

            addTextChangedListener(InputTextWatcher(this@CreateNewMessageListFragment));

            // A typed comma commits the current text as a recipient
            this.filters = arrayOf(object : InputFilter {
                // Only the first inserted character is checked, so the comma must begin the
                // inserted text. Returning "" drops the comma from the field, and returning null
                // accepts the input unchanged.
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    if (start < end && source?.get(start) == ',') {
                        val num = contactEntry?.text.toString()
                        // The flag is cleared before the text is emptied, so
                        // updateRecentContactsStatus will not reopen the recent-contacts panel for
                        // the emptied field.
                        contactEntry?.setNeedShouldRecentView(false)
                        contactEntry?.setText("")
                        onClicked(num, num, null)
                        displayMessage()
                        return ""
                    }
                    return null
                }

            })

            // Gaining focus may show the recent-contacts panel; losing focus always hides it.
            this.setOnFocusChangeListener { _, hasFocus ->
                updateRecentContactsStatus(hasFocus)
            }
        }
        // Both menus route item clicks through initMenuItem; the menu resource is chosen by the
        // conversation's isGroup flag.
        more?.setOnClickListener {
            if (conversation != null) {
                if (conversation!!.isGroup) {
                    showPopupMenu(it)
                } else {
                    showGroupPopupMenu(it)
                }
            }
        }
    }

    /**
     * With chips present, binds the conversation for the joined numbers; with none, clears
     * argManager.data so no earlier conversation stays bound.
     */
    private fun showConversation() {
        if (phoneNumberFromContactEntry.isNotBlank()) {
            showConversation(phoneNumberFromContactEntry)
        } else {
            argManager.data = null
        }
    }

    /**
     * When no conversation is known yet, it is loaded from argManager.conversationId and bound
     * before the click is handed to the host activity; both paths cast the host to
     * CreateConversationActivity.
     */
    override fun initMenuItem(item: MenuItem) {
        super.initMenuItem(item)
        if (conversation != null) {
            val activity = activity as CreateConversationActivity
            activity.handleMenuItemClick(item, conversation!!)
        } else if (argManager.conversationId != null) {
            conversation = DataSource.getConversation(
                (this.rootView?.context)!!,
                argManager.conversationId!!
            )
            setCurrentConversation(conversation)
            if (conversation != null) {
                val activity = activity as CreateConversationActivity
                activity.handleMenuItemClick(item, conversation!!)
            }
        }
    }

    /**
     * Input shorter than 4 characters is rejected with a toast: "123" is refused, while "1234"
     * becomes a chip used as both name and number.
     */
    override fun numberClicked(search: String) {
        if (search.length < 4) {
            ToastUtils.makeToast(context, getString(R.string.invalid_number))
            return
        }

        onClicked(search, search, null)
        displayMessage()
    }

    /**
     * Title and phoneNumbers may hold ", "-separated lists for a group; onClicked splits them into
     * separate chips.
     */
    override fun onClicked(conversation: Conversation) {
        onClicked(conversation.title!!, conversation.phoneNumbers!!, conversation.imageUri)
        displayMessage()
    }

    /**
     * The add-contact view and the toolbar are shown exclusively: exactly one of them is visible.
     */
    private fun changeToolbar(isConversation: Boolean) {
        addContact!!.visibility = if (isConversation) View.VISIBLE else View.GONE
        toolTopbar!!.visibility = if (isConversation) View.GONE else View.VISIBLE
    }

    private fun modifyToolbar(isConversation: Boolean) {
        changeToolbar(isConversation)
        nonDeferredInitializer.initToolbar(false)
        if (conversation != null) {
            // The title is only written when a conversation is loaded, so a new compose keeps
            // whatever title the activity set.
            title!!.text = argManager.title
        }
    }

    /**
     * A substring test against the joined chip numbers: with a chip "5551234567", the address
     * "1234" counts as already present. An empty chip list never matches.
     */
    private fun checkIfConversationExists(address: String): Boolean {
        val rawAddress = phoneNumberFromContactEntry.trim()
        return if (rawAddress.isEmpty()) false else rawAddress.contains(address)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun onClicked(title: String, phoneNumber: String, imageUri: String?, checkExist: Boolean = true) {
        if (checkIfConversationExists(phoneNumber) && checkExist) {
            ToastUtils.makeToast(context, context!!.getString(R.string.already_selected_this_number))
            return
        }

        // dropLastWhile trims trailing empty pieces, so "A, B, " splits to ["A", "B"] rather than
        // ["A", "B", ""].
        val names = title.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val addresses = phoneNumber.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        try {
            // A single name and address becomes one chip with the caller's image, parsed from
            // imageUri only when one is given.
            if (names.size == 1 && addresses.size == 1) {
                if (imageUri == null) {
                    contactEntry?.submitItem(title, phoneNumber)
                } else {
                    contactEntry?.submitItem(title, phoneNumber, Uri.parse(imageUri))
                }
            } else {
                // With equal counts, names pair with addresses by index, and each image comes from
                // a contact lookup with "/photo" appended.
                if (names.size == addresses.size) {
                    for (i in names.indices) {
                        val individualName = names[i]
                        val individualAddress = addresses[i]
                        val individualImageUri = ContactUtils.findImageUri(individualAddress, activity)

                        if (individualImageUri != null) {
                            contactEntry?.submitItem(individualName, individualAddress, Uri.parse("$individualImageUri/photo"))
                        } else {
                            contactEntry?.submitItem(individualName, individualAddress)
                        }
                    }
                } else {
                    // Counts differ, e.g. title "Family" with "111, 222", so each address gets its
                    // own name from a contact lookup.
                    for (individualAddress in addresses) {
                        val individualName = ContactUtils.findContactNames(individualAddress, activity)
                        val individualImageUri = ContactUtils.findImageUri(individualAddress, activity)

                        if (individualImageUri != null) {
                            contactEntry?.submitItem(individualName, individualAddress, Uri.parse("$individualImageUri/photo"))
                        } else {
                            contactEntry?.submitItem(individualName, individualAddress)
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            PermissionsUtils.startMainPermissionRequest(activity!!)
        }
    }

    /**
     * Adds every picked contact as a normalized chip, then commits once after the loop so the
     * conversation is resolved for the full set; a null list is ignored.
     */
    override fun onContactClick(mGroupContactList: List<Contact>?) {
        Log.d(
            "CreateNewMessageListFragment", "onContactClick contactList = " + mGroupContactList?.size
        )
        if (mGroupContactList == null) {
            return
        }
        for (aMGroupContactList in mGroupContactList.indices) {
            var phoneNumber = mGroupContactList[aMGroupContactList].phoneNumber
            if (phoneNumber != null) {
                phoneNumber = PhoneNumbersUtils.normalizeQuery(phoneNumber)
            }

            val name = mGroupContactList[aMGroupContactList].name
            phoneNumber = PhoneNumbersUtils.normalizeQuery(mGroupContactList[aMGroupContactList].phoneNumber!!)

            onClicked(name!!, phoneNumber!!, null)
        }
        displayMessage()
    }

    /**
     * Any ", " is removed from the query, so "555, " searches for "555"; any older search still
     * running is cancelled first.
     */
    fun search(query: String?) {
        releaseQueryTask()
        val newQuery = query?.replace(", ", "")
        Log.d("search", "search: $newQuery")
        mQueryTask = object : ThreadUtils.SimpleTask<MutableList<Conversation>>() {
            override fun doInBackground(): MutableList<Conversation>? {
                val activity = activity
                if (activity != null) {
                    val contacts = ContactUtils.searchContacts(activity, newQuery)
                    if (contacts != null) {
                        // allContacts is a field reassigned in the background on each run; when
                        // searchContacts returns null, the previous run's list is returned as the
                        // result.
                        allContacts = ArrayList()

                        contacts.let {
                            allContacts?.apply {
                                // Matches are sorted by name and wrapped as Conversations flagged
                                // isFromContact, carrying the name, number, image and colors.
                                addAll(it.sortedBy { contact -> contact.name }.asSequence().map {

                                    Conversation().apply {
                                        title = it.name
                                        phoneNumbers = it.phoneNumber
                                        imageUri = it.image
                                        colors = it.colors
                                        isFromContact = true
                                    }
                                }.toList())
                            }
                        }

                        // private conversations never show up in the search results
                        val data = DataSource.getPrivateAsList(activity)
                        if (!data.isNullOrEmpty()) {
                            // A match is dropped only when its phoneNumbers equals a private
                            // conversation's phoneNumber exactly.
                            val privateNumbers = data.asSequence().map { it.phoneNumber }.toSet()
                            allContacts?.removeAll { privateNumbers.contains(it.phoneNumbers) }
                        }
                    }
                    return allContacts ?: ArrayList()
                }
                return ArrayList()
            }

            override fun onSuccess(result: MutableList<Conversation>?) {
                // An empty or null query hides the suggestion list whatever the result.
                if (newQuery == null || newQuery.isEmpty()) {
                    inputRecycler!!.visibility = View.GONE
                    return
                }
                // For a digits-only query such as "5551", a blank Conversation is inserted at
                // index 0 ahead of the matches; "555a" gets none.
                if (TextUtils.isDigitsOnly(newQuery) && result != null) {
                    result.add(0, Conversation())
                }
                if (result != null && result.isNotEmpty()) {
                    // If the field was cleared while the search ran, the results are discarded and
                    // the list hidden.
                    if (contactEntry?.text.isNullOrEmpty()) {
                        inputRecycler!!.visibility = View.GONE
                        return
                    }
                    val adapter = ContactAdapter(result, this@CreateNewMessageListFragment, newQuery)
                    inputRecycler!!.layoutManager = LinearLayoutManager(activity)
                    inputRecycler!!.adapter = adapter

                    inputRecycler!!.visibility = View.VISIBLE
                } else {
                    inputRecycler!!.visibility = View.GONE
                }
            }
        }
        // onSuccess runs after the background work, and only then touches inputRecycler.
        ThreadUtils.executeByIo(mQueryTask as ThreadUtils.Task<MutableList<Conversation>>)
    }

    /**
     * Returns before logging when the fragment has no context. Only the last chip in sorted order
     * is validated; an invalid one is removed with a toast, and the remaining recipients are
     * committed.
     */
    override fun onRecipientAddComplete() {
        val context = this.context ?: return
        EventAnalyticsHelper.getInstance().logEvent("CLK_DoneEnterContact", null)
        contactEntry?.let { recipients ->
            recipients.sortedRecipients.lastOrNull()?.run {
                if (!PhoneNumbersUtils.isValidString(entry.destination)) {
                    recipients.removeRecipient(this)
                    ToastUtils.makeToast(context, getString(R.string.invalid_number))
                }
            }
        }
        displayMessage()
    }

    /**
     * Deletion runs on a new thread so the data work stays off the caller, while displayMessage
     * rebinds at once for the remaining chips.
     */
    override fun onRecipientDeleteComplete() {
        if (newCreateConversations.isNotEmpty()) {
            Thread {
                deleteEmptyConversations()
            }.start()
        }
        displayMessage()
        onUpdateConversationBackground(ConversationBackgroundEvent(true))
    }

    /**
     * Passes the id of every conversation resolved in this session to
     * deleteEmptyConversationIfNeed.
     */
    private fun deleteEmptyConversations() {
        newCreateConversations.forEach {
            deleteEmptyConversationIfNeed(it.id)
        }
    }

    /**
     * Removes the first match of [remove] from [text]. If [remove] is null or empty, [text] is returned
     * unchanged.
     */
    fun subtractStrings(text: String, remove: String?): String {
        // Only +, * and ^ are escaped, and every other regex metacharacter keeps its meaning. For
        // example text "+1 555" with remove "+1 " uses pattern "\+1 " and gives "555".
        var text = text
        if (remove != null && remove.isNotEmpty()) {
            val target = remove.replace("+", "\\+")
                .replace("*", "\\*")
                .replace("^", "\\^")

            text = Regex(target).replaceFirst(text,"")
        }

        return text
    }

    /**
     * Linear search of newCreateConversations by id; returns the index or -1.
     */
    private fun selectContactHasSameId(conversationId: Long): Int {
        val length = this.newCreateConversations.size
        for (i in 0 until length) {
            if (this.newCreateConversations.get(i).id == conversationId) {
                return i
            }
        }
        return -1
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showConversation(address: String, draft: String? = null) {
        var address = address
        // Semicolon separators are turned into the ", " form, so "111;222" becomes "111, 222".
        address = address.replace(";", ", ")
        var conversationId: Long? = DataSource.findConversationId(activity!!, address)

        // No conversation exists for these numbers yet: a message holding the no-messages text,
        // already read and seen, is inserted, and the id insertMessage returns is used as the
        // conversation id.
        if (conversationId == null) {
            val m = Message()
            m.type = 5
            m.data = activity!!.getString(R.string.no_messages_with_contact)
            m.timestamp = TimeUtils.now
            m.mimeType = MimeType.TEXT_PLAIN
            m.read = true
            m.seen = true
            m.sentDeviceId = -1
            conversationId = DataSource.insertMessage(m, address, activity!!)
        } else {
            // An existing conversation is unarchived so that it becomes active again.
            DataSource.unarchiveConversation(activity!!, conversationId)
        }

        if (draft != null) {
            DataSource.insertDraft(activity, conversationId, draft, MimeType.TEXT_PLAIN)
        }
        val activeConversation = DataSource.getConversation(activity!!, conversationId)
        val newId = activeConversation!!.id
        // Each conversation is recorded once, by id, so deleteEmptyConversations can later clean
        // it up.
        if (selectContactHasSameId(newId) == -1) {
            newCreateConversations.add(activeConversation)
        }

        if (activeConversation.private) {
            Toast.makeText(activity, xyz.fenvaria.messenger.R.string.private_conversation_disclaimer, Toast.LENGTH_LONG).show()
        }

        conversation = activeConversation
        setCurrentConversation(conversation)
        argManager.data = conversation
        // Treated as a group only when the address lists several numbers and the user's own number
        // setting is empty.
        setGroupConversation(address.contains(",") && Settings.userSetPhoneNumber.isNullOrEmpty())
    }

    override fun onDestroy() {
        releaseQueryTask()
        super.onDestroy()
    }

    /**
     * Order matters: the suggestion list is hidden, showConversation binds the conversation, and
     * the recycler is reset before the 200 ms deferred load reads it.
     */
    private fun displayMessage() {
        isCommit = true
        oldText = contactEntry?.text.toString()
        inputRecycler!!.visibility = View.GONE
        messageLoader.messageList.visibility = View.VISIBLE
        showConversation()
        messageLoader.initRecycler()
        Handler().postDelayed({ displayMessageCallback(this) }, 200L)
    }

    private fun openNewContactList() {
        NewContactListFragment.newInstance(SelectType.Other).apply {
            setListener(this@CreateNewMessageListFragment)
        }.showSafely(activity, NewContactListFragment::class.simpleName)
        EventAnalyticsHelper.getInstance().logEvent("CLK_SelectContactFromList", null)
    }

    /**
     * The panel is shown only when the field is focused, empty, and the recent-view flag is set;
     * any earlier query is cancelled before a new one starts. In every other case it is hidden.
     */
    fun updateRecentContactsStatus(hasFocus: Boolean) {
        var empty = false
        if (hasFocus) {
            val text = contactEntry?.text
            if (text.isNullOrEmpty() && contactEntry?.getNeedShouldRecentView() == true) {
                vRecentContacts?.visibility = View.VISIBLE
                mQueryRecentContactsTask?.cancel()
                val task = updateRecentContactsTask(this)
                ThreadUtils.executeByIo(task)
                mQueryRecentContactsTask = task
                empty = true
            }
        }
        if (!empty) {
            vRecentContacts?.visibility = View.GONE
        }
    }

    /**
     * The parameter is the fragment despite its name; when the fragment has no host activity, the
     * task yields an empty list.
     */
    private fun updateRecentContactsTask(activity: CreateNewMessageListFragment) = object :
        ThreadUtils.SimpleTask<List<Conversation>>() {
        override fun doInBackground(): List<Conversation> {
            var result: List<Conversation> = ArrayList()
            val act = activity.activity
            if (act != null) {
                result = DataSource.getRecentContacts(act, DEFAULT_RECENT_CONTACTS_LIMIT)
            }
            return result
        }

        // Results are shown through a ContactAdapter with no query; an empty list hides the panel.
        override fun onSuccess(result: List<Conversation>) {
            if (result != null && result.isNotEmpty()) {
                vRecentContacts?.visibility = View.VISIBLE
                val adapter = ContactAdapter(result, this@CreateNewMessageListFragment, null)
                rvRecentContacts?.adapter = adapter
            } else {
                vRecentContacts?.visibility = View.GONE
            }
        }
    }

    private var mQueryRecentContactsTask: ThreadUtils.Task<List<Conversation>>? = null

    /**
     * Item clicks return true after initMenuItem handles them, marking each click as consumed.
     */
    private fun showPopupMenu(view: View) {
        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.fragment_messages, popup.menu)
        popup.setOnMenuItemClickListener { initMenuItem(it); true }
        popup.show()
    }

    private fun showGroupPopupMenu(view: View) {
        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.fragment_messages_group, popup.menu)
        popup.setOnMenuItemClickListener { initMenuItem(it); true }
        popup.show()
    }

    /**
     * Cancelled here because the task's onSuccess writes to views that are being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mQueryRecentContactsTask?.cancel()
    }

    companion object {
        /**
         * Maximum number of recent contacts requested from DataSource.
         */
        private const val DEFAULT_RECENT_CONTACTS_LIMIT = 3

        @JvmStatic
        fun moreClickCallback(fragment: CreateNewMessageListFragment, view: View) {
            if (fragment.conversation != null) {
                if (fragment.conversation!!.isGroup) {
                    fragment.showPopupMenu(view)
                } else {
                    fragment.showGroupPopupMenu(view)
                }
            }
        }

        @JvmStatic
        fun selectContactCallback(fragment: CreateNewMessageListFragment, view: View) {
            fragment.openNewContactList()
        }

        @JvmStatic
        fun displayMessageCallback(fragment: CreateNewMessageListFragment) {
            if (!fragment.isAdded) {
                return
            }

            if (fragment.phoneNumberChips.isEmpty()) {
                fragment.messageLoader.messageList.visibility = View.GONE
            }
            fragment.deferredInitializer.init()
            fragment.messageLoader.loadMessages()
            fragment.updateConversationBackground()
            fragment.notificationManager.apply {
                isDismissNotification = true
                dismissNotification()
            }
        }

        @JvmStatic
        fun initContentCallback(fragment: CreateNewMessageListFragment) {
            if (!fragment.isAdded) {
                return
            }

            fragment.deferredInitializer.init()
            fragment.messageLoader.loadMessages()
            fragment.notificationManager.apply {
                isDismissNotification = true
                dismissNotification()
            }
        }

        @JvmStatic
        fun recipientDeleteCallback(fragment: CreateNewMessageListFragment) {
            fragment.deleteEmptyConversations()
        }
    }
}
