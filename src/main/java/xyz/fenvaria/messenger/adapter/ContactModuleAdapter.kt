/*
 * Shows contacts as a flat RecyclerView list in which letter header rows sit between contact rows.
 * setContactList builds that list, and getItemViewType and onBindViewHolder choose the row kind by
 * checking for the header id -1. Tapping a contact row adds it to or removes it from
 * selectedContactList, then rebinds that row. In Blacklist and Private modes, numbers already on
 * those lists are dimmed and their taps are ignored. The fast scroller reads a capital letter for
 * its bubble from getTextToShowInBubble.
 */
package xyz.fenvaria.messenger.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import pinyin.PinyinUtils
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.ItemContactGroupTitleBinding
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
import xyz.fenvaria.messenger.view.ConversationFastScroller

class ContactModuleAdapter(private val context: Context, private val selectType: SelectType, private val mListener: ContactModuleListener ) :
    RecyclerView.Adapter<MultiViewHolder>(), ConversationFastScroller.OnBubbleTextGetter {

    /**
     * Matched by contact id, not by object identity, so a different Contact instance with the same
     * id still counts as selected.
     */
    var selectedContactList: MutableList<Contact> = ArrayList()
    /**
     * Query that highlightText colours inside names and numbers; null or empty leaves the text
     * plain.
     */
    private var searchString: String? = ""
    /**
     * Header rows and contact rows mixed in display order, so adapter positions index straight
     * into this list.
     */
    private val contactList = ArrayList<Contact>()


    interface ContactModuleListener {
        fun onClickAvatar(contact: Contact)
        fun onClickContact(contact: Contact, position: Int)

    }

    /**
     * Click listeners are attached once here and read bindingAdapterPosition at click time, so
     * they follow the row after it is recycled or moved.
     */
    inner class SearchContactItemViewHolder(itemView: View) :
        MultiViewHolder(itemView) {
        val flAvatarViewHolder: FrameLayout = itemView.findViewById(R.id.searchContactImageHolder)
        val color: CircleImageView = itemView.findViewById(R.id.searchContactColor)
        val imageLetter: TextView = itemView.findViewById(R.id.searchContactImageLetter)
        val groupIcon: ImageView = itemView.findViewById(R.id.searchContactGroupIcon)
        val image: CircleImageView = itemView.findViewById(R.id.searchContactImage)
        val contactName: EmojiableTextView = itemView.findViewById(R.id.name)
        val contactPhone: EmojiableTextView = itemView.findViewById(R.id.phone)
        val ivItemCheck: ImageView = itemView.findViewById(R.id.ivSelectContactItemCb)

        init {
            flAvatarViewHolder.setOnClickListener {
                // bindingAdapterPosition can be -1 while an update is pending, so the bounds check
                // keeps the lookup from throwing.
                if (contactList.size > bindingAdapterPosition && bindingAdapterPosition >= 0) {
                    val contact = contactList[bindingAdapterPosition]
                    mListener.onClickAvatar(contact)
                }
            }

            itemView.setOnClickListener {
                // There is no position check on this path, and phoneNumber must be non-null in
                // Blacklist and Private modes or the `!!` throws.
                val contact = contactList[bindingAdapterPosition]

                when (selectType) {
                    SelectType.Blacklist -> {
                        if (BlacklistUtils.isSameBlacklistPhoneNumber(context, contact.phoneNumber!!)) {
                            return@setOnClickListener
                        }
                    }
                    SelectType.Private -> {
                        if (PrivateUtils.isPrivateNumber(context, contact.phoneNumber!!)) {
                            return@setOnClickListener
                        }
                    }
                    else -> {
                        // Only modes other than Blacklist and Private notify the listener, and
                        // they do so before the selection is toggled.
                        mListener.onClickContact(contact, bindingAdapterPosition)
                    }
                }

                // Toggle: a second tap on the same contact removes it again, so each id appears in
                // the selection at most once.
                val sameIndex: Int = selectContactHasSameId(contact.id)
                if (sameIndex != -1) {
                    selectedContactList.removeAt(sameIndex)
                } else {
                    selectedContactList.add(contact)
                }
                notifyItemChanged(bindingAdapterPosition)
            }

            // The check mark stays hidden, but its selected and enabled state is still set on each
            // bind.
            ivItemCheck.visibility = View.GONE
        }
    }

    class ContactGroupTitleViewHolder(val binding: ItemContactGroupTitleBinding) : MultiViewHolder(binding.root)

    private fun handleGroupItem(holder: ContactGroupTitleViewHolder, title: String) {
        holder.binding.tvContactGroupTitleName.text = title
    }

    /**
     * Avatar colour and letter come from the matching conversation if there is one, otherwise from
     * the contact itself.
     */
    private fun handleContactItem(holder: SearchContactItemViewHolder, position: Int) {
        val contact = contactList[position]
        val conversation = DataSource.getConversationByPhoneNumber(context, contact.phoneNumber.toString())
        val defaultColor = holder.itemView.context.resources.getColor(R.color.avatar_color, null)

        // `!!` means a contact row with a null name or phone number throws here.
        holder.contactName.highlightText(contact.name!!, searchString, context.getColor(R.color.materialLightBlue))

        holder.contactPhone.highlightText(contact.phoneNumber!!, searchString, context.getColor(R.color.materialLightBlue))
        holder.ivItemCheck.isSelected = selectContactHasSameId(contact.id) != -1
        // Numbers already blacklisted, or already private, are disabled and drawn at 0.7 alpha,
        // which matches the click handler ignoring them.
        when(selectType) {
            SelectType.Blacklist -> {
                val isBlacklist = BlacklistUtils.isSameBlacklistPhoneNumber(context, contact.phoneNumber!!)
                holder.ivItemCheck.isEnabled = !isBlacklist
                holder.contactName.isEnabled = !isBlacklist
                holder.contactPhone.isEnabled = !isBlacklist
                holder.flAvatarViewHolder.alpha = if(!isBlacklist) 1.0f else 0.7f
                holder.color.alpha = if(!isBlacklist) 1.0f else 0.7f
                holder.imageLetter.alpha = if(!isBlacklist) 1.0f else 0.7f
                holder.groupIcon.alpha = if(!isBlacklist) 1.0f else 0.7f
                holder.image.alpha = if(!isBlacklist) 1.0f else 0.7f
            }
            SelectType.Private -> {
                val isPrivate = PrivateUtils.isPrivateNumber(context, contact.phoneNumber!!)
                holder.ivItemCheck.isEnabled = !isPrivate
                holder.contactName.isEnabled = !isPrivate
                holder.contactPhone.isEnabled = !isPrivate
                holder.flAvatarViewHolder.alpha = if(!isPrivate) 1.0f else 0.7f
                holder.color.alpha = if(!isPrivate) 1.0f else 0.7f
                holder.imageLetter.alpha = if(!isPrivate) 1.0f else 0.7f
                holder.groupIcon.alpha = if(!isPrivate) 1.0f else 0.7f
                holder.image.alpha = if(!isPrivate) 1.0f else 0.7f
            }
            else -> {
                // Only the check mark is reset in this mode; text enablement and alpha keep
                // whatever values the view already has.
                holder.ivItemCheck.isEnabled = true
            }
        }
        // A null or empty imageUri falls back to a coloured circle with a letter or an icon.
        if (contact.imageUri == null || contact.imageUri!!.isEmpty()) {
            holder.image.visibility = View.GONE

            if (conversation != null) {
                val color = conversation.colors.color
                val colorDrawable: Drawable =
                    ColorDrawable(if (conversation.isFromContact) {
                        // A colour of -1 means none is set, so the dark variant is used.
                        // Conversations not from contacts always get the default avatar colour.
                        if (color == -1) {
                            conversation.colors.colorDark
                        } else {
                            color
                        }
                    } else defaultColor)
                holder.color.setImageDrawable(colorDrawable)
                if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                    holder.imageLetter.text = conversation.title?.firstOrNull()?.toString()
                    holder.groupIcon.visibility = View.GONE
                    holder.image.visibility = View.GONE
                } else {
                    holder.imageLetter.text = null
                    holder.groupIcon.setImageResource(
                        if (conversation.isGroup) {
                            R.drawable.ic_group
                        } else {
                            R.drawable.ic_person
                        }
                    )
                    holder.groupIcon.visibility = View.VISIBLE
                }
            }
            if (conversation == null) {
                // Without a conversation the colour is picked by list position, so the same
                // contact can change colour when rows shift.
                holder.color.setImageDrawable(ColorDrawable(ColorUtils.getAvatarColor(context, position).color))
                holder.imageLetter.text = contact.name?.firstOrNull()?.toString()
                holder.groupIcon.visibility = View.GONE
                holder.image.visibility = View.GONE
            }
        } else {
            holder.image.visibility = View.VISIBLE
            holder.groupIcon.visibility = View.GONE
            holder.imageLetter.text = null

            // Glide loads the image asynchronously into the recycled view.
            Glide.with(context).load(Uri.parse(contact.imageUri!!)).into(holder.image)
        }
    }

    /**
     * Marks every non-overlapping, case-sensitive match. For "aaaa" with query "aa", spans cover
     * [0,2) and [2,4), because each search resumes at the previous endIndex.
     */
    private fun EmojiableTextView.highlightText(text: String?, query: String?, highlightColor: Int) {
        if (text.isNullOrEmpty() || query.isNullOrEmpty()) {
            this.text = text
            return
        }

        val spannable = SpannableString(text)
        var startIndex = text.indexOf(query)

        while (startIndex != -1) {
            val endIndex = startIndex + query.length
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = text.indexOf(query, endIndex)
        }

        this.text = spannable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        return when (viewType) {
            ITEM_TYPE_GROUP -> {
                ContactGroupTitleViewHolder(ItemContactGroupTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ))
            }
            else -> {
                // Contact rows inflate with the adapter's context, while header rows use the
                // parent's context.
                SearchContactItemViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_search_selected_contact_new,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A row with id -1 is a header built by setContactList. Any other id is a contact row.
        return if (-1L == contactList[position].id) ITEM_TYPE_GROUP else ITEM_TYPE_CONTACT
    }

    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        val contact = contactList[position]

        if (-1L == contact.id) {
            (holder as ContactGroupTitleViewHolder).apply {
                // Header names are the uppercase letter or "#".
                handleGroupItem(this, contact.name ?: "#")
            }
        } else {
            handleContactItem((holder as SearchContactItemViewHolder), position)
        }
    }

    /**
     * Linear scan returning the first index whose id matches, or -1, so toggling costs O(selection
     * size).
     */
    private fun selectContactHasSameId(id: Long): Int {
        for (index in selectedContactList.indices) {
            val contact = selectedContactList[index]
            if (contact.id == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Negative positions give an empty string. Position 0 reads its own row, and any later
     * position reads the row before it.
     */
    override fun getTextToShowInBubble(pos: Int): String? {
        if (pos < 0) {
            return ""
        }
        return if (pos == 0) {
            PinyinUtils.getShortPinyin(contactList[pos].name)?.firstOrNull()?.toString()?.uppercase()
        } else {
            PinyinUtils.getShortPinyin(contactList[pos - 1].name)?.firstOrNull()?.toString()?.uppercase()
        }
    }

    // Contacts are grouped by the first letter of their short pinyin; header rows carry id -1.
    fun setContactList(contactList: List<Contact>) {
        // Keyed by the name string. Every null name becomes "null", so all unnamed contacts share
        // one cached letter.
        val firstLetterCache = mutableMapOf<String, Char>()
        this.contactList.clear()

        val sortedContacts = contactList
            .map { contact ->
                val key = contact.name.toString()
                val firstLetter = firstLetterCache.getOrPut(key) {
                    // A name with no pinyin letter gets ' ', which is not a letter and so ends up
                    // in the "#" section.
                    PinyinUtils.getShortPinyin(contact.name).firstOrNull()?.lowercaseChar() ?: ' '
                }
                contact to firstLetter
            }
            .sortedBy { it.second }

        val groupedContacts = sortedContacts
            .groupByTo(mutableMapOf()) { it.second }

        // Digits, spaces and symbols go to the "#" group. isLetter accepts any Unicode letter, not
        // just a to z.
        val filterNormalList = groupedContacts.filterKeys {
            !it.isLetter()
        }.toMutableMap()
        val filterNormalContactList = groupedContacts.filterKeys {
            it.isLetter()
        }.toMutableMap()

        // map is used only for its side effects. Example: "bob", "Amy" and "1x" give letters b, a
        // and 1, sorted 1, a, b, which produces A, Amy, B, bob, and then later #, 1x.
        filterNormalContactList.map {
            val contact = Contact()
            contact.id = -1L
            contact.name = "${it.key}".uppercase()
            this.contactList.add(contact)
            this.contactList.addAll(it.value.map { contact -> contact.first })
        }
        // The "#" section is always appended after all the letter sections.
        if (filterNormalList.isNotEmpty()) {
            val contact = Contact()
            contact.id = -1L
            contact.name = "#"

            this.contactList.add(contact)

            val addList = mutableListOf<Pair<Contact, Char>>()
            filterNormalList.forEach { (_, value) ->
                value.forEach { pair ->
                    addList.add(pair)
                }
            }
            this.contactList.addAll(addList.map { it.first })
        }
        // The whole list is rebuilt, so a full refresh is used instead of item-level
        // notifications.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Both view-type values are derived only from the id check in getItemViewType.
         */
        private const val ITEM_TYPE_CONTACT: Int = 1
        private const val ITEM_TYPE_GROUP: Int = 0
    }

}
