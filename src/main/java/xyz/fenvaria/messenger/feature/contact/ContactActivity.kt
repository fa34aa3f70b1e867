/*
 * Shows the device's contacts in a list, with search and an add button that opens the system
 * new-contact screen. onCreate builds the views and then initData, which registers the add-contact
 * result launcher and loads the full list. Both loading and searching run on the IO dispatcher and
 * hand their result to updateContactList on the main thread, which switches between the list and
 * an empty placeholder. Each search keystroke cancels the pending search and starts a new one
 * after 200 ms, while clearing the text cancels it and reloads all contacts.
 */
package xyz.fenvaria.messenger.feature.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.welvelix.message.business.sync.SyncDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.adapter.ContactModuleAdapter
import xyz.fenvaria.messenger.databinding.ActivityContactBinding
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils

class ContactActivity : BaseAppActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so it exists before initView
     * touches any view.
     */
    private val binding by lazy { ActivityContactBinding.inflate(layoutInflater) }
    /**
     * Stays null until initData registers it, and while it is null the add button does nothing.
     */
    private var startAddContactLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Kept so that a new sync can cancel one still running.
     */
    private var syncContactJob: Job? = null
    private var searchContactJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // initView must run first because updateContactList casts rvContact.adapter to
        // ContactModuleAdapter, and only initView sets that adapter.
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending debounced search, and lifecycleScope jobs also end when the activity is
        // destroyed.
        searchContactJob?.cancel()
    }

    private fun initData() {
        // The callback ignores the result code, so returning from the contacts app for any reason,
        // including a cancelled insert, triggers a resync.
        startAddContactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            syncContactJob?.cancel()
            syncContactJob = lifecycleScope.launch(Dispatchers.IO) {
                val sysContacts = SyncDataHelper.syncContacts(this@ContactActivity)
                val conversations = DataSource.getAllConversationsAsList(this@ContactActivity)
                for (i in conversations.indices) {
                    // Each conversation's phone numbers are checked against the freshly synced
                    // system contacts.
                    ContactUtils.optFindContactFlag(conversations[i].phoneNumbers, sysContacts)
                }
                // This reload runs once the sync has finished, so it shows the synced list.
                queryAllContacts()
            }
        }
        // First load of the full list when the screen opens.
        queryAllContacts()
    }

    private fun initView() {
        binding.ivContactBack.setOnClickListener { finish() }
        binding.ivContactAdd.setOnClickListener {
            startAddContactLauncher?.let { launcher ->
                val intent = Intent(ContactsContract.Intents.Insert.ACTION)
                // This action with the contacts content type opens the system editor for a new
                // contact.
                intent.type = ContactsContract.Contacts.CONTENT_TYPE
                launcher.launch(intent)
            }
        }
        binding.llContactSearch.setOnClickListener {
            binding.llContactSearch.isVisible = false
            binding.llContactSearchInput.isVisible = true
            // The 100 ms delay lets the newly shown input row become visible before the keyboard
            // is requested for its EditText.
            Handler(Looper.getMainLooper()).postDelayed({ KeyboardUtils.showSoftInput(binding.etContactSearch) }, 100)
        }
        binding.etContactSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    // Cancelling first stops a search still in its delay from replacing the full
                    // list after it loads.
                    searchContactJob?.cancel()
                    queryAllContacts()
                } else {
                    // A whitespace-only entry such as "  " passes the empty check, so it is
                    // trimmed and searched as "".
                    search(s.trim().toString())
                }
            }
        })
        binding.ivContactSearchClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which reloads the full list.
            binding.etContactSearch.setText("")
            KeyBoardUtils.hideKeyboard(binding.etContactSearch)
            binding.llContactSearch.isVisible = true
            binding.llContactSearchInput.isVisible = false
        }
        binding.rvContact.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (binding.rvContact.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvContact.adapter = ContactModuleAdapter(this, SelectType.Other, object : ContactModuleAdapter.ContactModuleListener {
            override fun onClickContact(contact: Contact, position: Int) {
                // Contacts without a phone number ignore the click.
                contact.phoneNumber?.let { phone ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        lookupConversationCoroutine(phone)
                    }
                }
            }

            override fun onClickAvatar(contact: Contact) {
                val contactId = ContactUtils.findContactId(contact.phoneNumber ?: "unknown", this@ContactActivity)
                ContactUtils.openContactDetails(this@ContactActivity, contactId)
            }
        })
    }

    private fun queryAllContacts() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Copied into a mutable list so that private entries can be removed from it.
            val allContacts = ContactUtils.queryContacts(this@ContactActivity, DataSource).toMutableList()
            val privateList = DataSource.getPrivateAsList(this@ContactActivity)
            // contacts marked as private are hidden from the list
            if (privateList.isNotEmpty()) {
                // Matching is on the exact phoneNumber value, so for private {A} and contacts A
                // and B, only B stays in the list.
                val privatePhones = privateList.map { it.phoneNumber }.toSet()
                allContacts.removeAll { it.phoneNumber in privatePhones }
            }
            withContext(Dispatchers.Main) { updateContactList(allContacts, true) }
        }
    }

    private fun search(keyword: String) {
        searchContactJob?.cancel()
        searchContactJob = lifecycleScope.launch(Dispatchers.IO) {
            // This delay is the debounce: typing "a" then "ab" within 200 ms cancels the first
            // job, so only "ab" is queried.
            delay(200)
            val list = DataSource.searchContactAsList(this@ContactActivity, keyword)
            withContext(Dispatchers.Main) { updateContactList(list, false) }
        }
    }

    /**
     * Touches views, so it must run on the main thread, and both callers switch to Main before
     * calling it.
     */
    fun updateContactList(list: List<Contact>, isAllContactList: Boolean) {
        if (list.isEmpty()) {
            // The placeholder image and text are set only when the list is empty, and the flag
            // picks between the no-contacts and no-results versions.
            Glide.with(this)
                .load(if (isAllContactList) R.drawable.ic_empty_contact else R.drawable.ic_empty_search)
                .into(binding.ivContactPlaceholder)
            binding.tvContactPlaceholder.text =
                getString(
                    if (isAllContactList) R.string.empty_conversation_tip_no_contact
                    else R.string.empty_conversation_tip_search
                )
        }
        binding.llContactSearchPlaceholder.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvContact.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        (binding.rvContact.adapter as ContactModuleAdapter).setContactList(list.toMutableList())
    }
}
