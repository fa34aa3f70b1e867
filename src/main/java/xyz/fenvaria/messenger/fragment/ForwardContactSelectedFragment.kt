/*
 * Builds the forward-target picker from two lists: a short list of recent conversations and a list
 * of conversations made from the device contacts, sorted by name. loadData reads both on the IO
 * dispatcher, drops any entry whose phone number belongs to a private conversation, then switches
 * to the main thread to fill the two RecyclerViews and set which sections are shown. Tapping a row
 * or the close icon is passed to the MessageForwardClickedListener given to the constructor. The
 * hasLoadData flag keeps later resumes from reloading.
 */
package xyz.fenvaria.messenger.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.R.id as ViewIds
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener

/**
 * Both row taps and the close icon report to the constructor's listener, so the listener must
 * outlive this fragment's views.
 */
@Suppress("DEPRECATION", "PrivatePropertyName", "MemberVisibilityCanBePrivate")
class ForwardContactSelectedFragment(private val messageForwardClickedListener: MessageForwardClickedListener) : BaseAppFragment(), ContactClickedListener {

    companion object {
        /**
         * Passed as the limit when reading recent conversations, so at most this many rows appear
         * in the recent list.
         */
        const val DEFAULT_RECENT_CONTACTS_LIMIT = 3
    }

    /**
     * These view fields stay null until initView runs from onCreateView, which is why every use is
     * null-safe.
     */
    var emptyView: View? = null
    var rvForwardContactView:RecyclerView? = null
    var rvForwardRecentContactView:RecyclerView? = null
    private var flDottedLine: View? = null
    private var tvForwardRecent: View? = null
    private var nevContactContainer: View? = null
    private var vTopBar:View? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    /**
     * Returns the toolbar found in initView, or null before the view is created.
     */
    override fun getTopBar(): View? {
        return vTopBar
    }
    /**
     * View models created through the default factory get an empty set of extras here.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    private var rootView: View? = null
    /**
     * Set only on the main thread after the lists are shown, so a later onResume keeps the lists
     * already loaded.
     */
    private var hasLoadData = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_forward_select_contact, container, false)
        initView()
        return rootView!!
    }

    /**
     * The close id is looked up twice: once for the click handler and once for ivBack, which is
     * tinted in onUpdateTopBarBgColor.
     */
    private fun initView() {
        rootView?.findViewById<View>(ViewIds.iv_forward_select_contact_close)?.setOnClickListener {
            messageForwardClickedListener.onClose()
        }
        emptyView = rootView?.findViewById(ViewIds.empty_view)
        rvForwardContactView = rootView?.findViewById(ViewIds.rv_forward_contact_container)
        rvForwardRecentContactView = rootView?.findViewById(ViewIds.rv_forward_recent_contact_container)
        flDottedLine = rootView?.findViewById(ViewIds.fl_dotted_line)
        tvForwardRecent = rootView?.findViewById(ViewIds.tv_forward_recent)
        nevContactContainer = rootView?.findViewById(ViewIds.nev_contact_container)
        vTopBar = rootView?.findViewById(ViewIds.rl_forward_select_contact_toolbar)
        ivBack = rootView?.findViewById(ViewIds.iv_forward_select_contact_close)
        tvTitle= rootView?.findViewById(ViewIds.tv_forward_select_contact_title)
    }

    override fun onResume() {
        super.onResume()
        // The first resume starts loading; every resume after a completed load skips it.
        if (!hasLoadData){
            loadData()
        }
    }

    private fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Ends the coroutine quietly if the fragment is no longer attached.
            val ct = context ?: return@launch
            var recent = DataSource.getRecentConversations(ct, DEFAULT_RECENT_CONTACTS_LIMIT)
            // Only the phone numbers are kept, as a set, so the later filters are simple
            // membership checks.
            val private = DataSource.getPrivateAsList(ct).map { it.phoneNumber }.toSet()
            val contacts = ContactUtils.queryContacts(ct, DataSource)
            // Built as an ArrayList so the cast to MutableList below succeeds when private entries
            // are removed.
            val contactConversations: List<Conversation> = ArrayList<Conversation>().apply {
                addAll(
                    contacts
                        .sortedBy { it.name }
                        .map { contact: Contact ->
                            val conversation = Conversation()
                            conversation.title = contact.name
                            conversation.phoneNumbers = contact.phoneNumber
                            conversation.imageUri = contact.imageUri
                            conversation.colors = contact.colors
                            // Marks the entry as built from a contact rather than read from stored
                            // conversations.
                            conversation.fromContact = true
                            conversation
                        }
                )
            }

            // Hide private conversations from both lists
            if (private.isNotEmpty()) {
                // A conversation is removed only when its phoneNumbers string equals a private
                // number exactly. For example, with private {"555"}, an entry with "555" is
                // dropped from both lists.
                recent = recent.toMutableList().apply { removeIf { private.contains(it.phoneNumbers) } }
                (contactConversations as MutableList<Conversation>).removeAll { private.contains(it.phoneNumbers) }
            }

            // View changes must happen on the main thread, so results are applied here.
            withContext(Dispatchers.Main) {
                hasLoadData=true
                // Only when both lists are empty does the empty view show and both lists hide.
                if (recent.isEmpty() && contactConversations.isEmpty()) {
                    emptyView?.visibility = View.VISIBLE
                    setRecentContactVisible(false)
                    rvForwardContactView?.visibility = View.GONE
                }
                // The two checks below are independent. Example: 0 recent and 5 contacts hides the
                // recent section and shows the contact list with the empty view gone.
                if (recent.isNotEmpty()) {
                    emptyView?.visibility = View.GONE
                    setRecentContactVisible(true)
                    rvForwardRecentContactView?.layoutManager = LinearLayoutManager(ct)
                    rvForwardRecentContactView?.adapter =
                        ContactAdapter(recent, this@ForwardContactSelectedFragment, "null")
                } else {
                    setRecentContactVisible(false)
                }
                if (contactConversations.isNotEmpty()) {
                    emptyView?.visibility = View.GONE
                    rvForwardContactView?.visibility = View.VISIBLE
                    rvForwardContactView?.layoutManager = LinearLayoutManager(ct)
                    rvForwardContactView?.adapter =
                        ContactAdapter(contactConversations, this@ForwardContactSelectedFragment, "null")
                } else {
                    rvForwardContactView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The header, the recent list and the dotted divider are always shown or hidden together.
     */
    internal fun setRecentContactVisible(isVisible: Boolean) {
        tvForwardRecent?.visibility = if (isVisible) View.VISIBLE else View.GONE
        rvForwardRecentContactView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        flDottedLine?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A tap on a row in either list forwards to that conversation.
     */
    override fun onClicked(conversation: Conversation) {
        messageForwardClickedListener.forwardClicked(conversation)
    }
    /**
     * Number clicks need no action in this picker.
     */
    override fun numberClicked(search: String) {}


    /**
     * The white tint is applied after the super call, so white is what remains on the back icon
     * and title.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        windowInsetHelper?.restoreAppearance()
        ivBack?.setColorFilter(Color.WHITE)
        tvTitle?.setTextColor(Color.WHITE)
    }
}
