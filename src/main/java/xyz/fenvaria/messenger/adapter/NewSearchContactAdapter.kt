/*
 * Shows contacts in a RecyclerView so the user can pick several of them. The list is sorted by the
 * first letter of each name's short pinyin, and the search string is coloured inside names and
 * numbers. Tapping a row toggles it in selectedContactList by phone number and reports the whole
 * selection to the listener. In the Private and Blacklist modes, numbers that are already private
 * or blacklisted are dimmed and cannot be tapped. Each avatar comes from a matching conversation
 * when one exists, and from a colour chosen by position otherwise. The fast scroller's bubble
 * letter comes from the same pinyin.
 */
package xyz.fenvaria.messenger.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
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

import java.util.Locale

import pinyin.PinyinUtils

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
import xyz.fenvaria.messenger.view.ConversationFastScroller

class NewSearchContactAdapter(
    private val context: Context,
    private val selectType: SelectType,
    private val onSearchContactListener: OnSearchContactListener
) :
    RecyclerView.Adapter<NewSearchContactAdapter.SearchContactItemViewHolder>(),
    ConversationFastScroller.OnBubbleTextGetter {

    /**
     * Holds the sorted list that adapter positions index into. setContactList replaces it as a
     * whole, so click and bubble positions always refer to the latest sort.
     */
    private var contactList = listOf<Contact>()
    /**
     * Set by setSearchText without any redraw, so a new value shows only on the next bind.
     */
    private var searchString: String = ""
    /**
     * Selection is keyed by phone number, not by object: a contact counts as selected if any entry
     * here has the same phoneNumber. The list is public and mutable, so changes made outside show
     * only after a rebind.
     */
    var selectedContactList: MutableList<Contact> = mutableListOf()

    inner class SearchContactItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val flAvatarViewHolder: FrameLayout
        val color: CircleImageView
        val imageLetter: TextView
        val groupIcon: ImageView
        val image: CircleImageView
        val contactName: EmojiableTextView
        val contactPhone: EmojiableTextView
        val ivItemCheck: ImageView

        init {
            flAvatarViewHolder = itemView.findViewById(R.id.searchContactImageHolder)
            color = itemView.findViewById(R.id.searchContactColor)
            imageLetter = itemView.findViewById(R.id.searchContactImageLetter)
            groupIcon = itemView.findViewById(R.id.searchContactGroupIcon)
            image = itemView.findViewById(R.id.searchContactImage)
            contactName = itemView.findViewById(R.id.name)
            contactPhone = itemView.findViewById(R.id.phone)
            ivItemCheck = itemView.findViewById(R.id.ivSelectContactItemCb)

            itemView.setOnClickListener {
                val contactListSize = contactList.size
                // bindingAdapterPosition is -1 while the holder has no bound item, and it can also
                // point past a list that was just replaced by a shorter one.
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= contactListSize) {
                    return@setOnClickListener
                }
                val contact = contactList[bindingAdapterPosition]
                // Already private or blacklisted numbers can't be toggled, which matches the
                // dimmed look set in onBindViewHolder. phoneNumber must be non-null in these modes
                // or the !! throws.
                when (selectType) {
                    SelectType.Private -> {
                        if (PrivateUtils.isPrivateNumber(context, contact.phoneNumber!!)) {
                            return@setOnClickListener
                        }
                    }
                    SelectType.Blacklist -> {
                        if (BlacklistUtils.isSameBlacklistPhoneNumber(context, contact.phoneNumber!!)) {
                            return@setOnClickListener
                        }
                    }
                    else -> {}
                }
                // Matching by phone number lets a contact object from a later setContactList find
                // its earlier selection.
                val index = selectContactHasSameId(contact.phoneNumber,itemView.context)
                if (index != -1) {
                    selectedContactList.removeAt(index)
                } else {
                    selectedContactList.add(contact)
                }
                // The listener receives the same list object that the adapter keeps mutating.
                onSearchContactListener.onSelectedContactChange(selectedContactList)
                // Rebinding only this row is enough to refresh its check mark.
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    /**
     * Colours every non-overlapping, case-sensitive match of searchString. For example, "aaa"
     * searched for "aa" gets a span over 0..2, then the search resumes at 2 and finds nothing, so
     * the match at 1 is skipped.
     */
    private fun highlightText(
        contactNameView: EmojiableTextView,
        text: String?,
        searchString: String?,
        colors: Int
    ) {
        // If either string is null or empty, the plain text is set, which also drops spans left on
        // a recycled view.
        if (!text.isNullOrEmpty() && !searchString.isNullOrEmpty()) {
            val ss = SpannableString(text)
            var index = text.indexOf(searchString)

            while (index != -1) {
                ss.setSpan(
                    ForegroundColorSpan(colors),
                    index,
                    index + searchString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resuming at the end of the match moves the loop forward each time. The
                // empty-search guard above keeps index + 0 from repeating forever.
                index = text.indexOf(searchString, index + searchString.length)
            }
            contactNameView.text = ss
        } else {
            contactNameView.text = text
        }
    }

    /**
     * Linear scan that returns the first index whose phoneNumber equals the given one, or -1. A
     * null number matches a selected entry whose number is also null.
     */
    private fun selectContactHasSameId(phoneNumber: String?,context: Context): Int {
        for (i in selectedContactList.indices) {
            if (selectedContactList[i].phoneNumber == phoneNumber) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onBindViewHolder(
        viewHolder: SearchContactItemViewHolder,
        position: Int
    ) {
        val flAvatarViewHolder = viewHolder.flAvatarViewHolder
        val color = viewHolder.color
        val image = viewHolder.image
        val imageLetter = viewHolder.imageLetter
        val groupIcon = viewHolder.groupIcon
        val contact: Contact = contactList[position]
        val existingConversation: Conversation? = DataSource.getConversationByPhoneNumber(
            context,
            contact.phoneNumber.toString()
        )

        val defaultColor = viewHolder.itemView.context.resources.getColor(R.color.avatar_color, null)
        viewHolder.apply {
            // Name and number share one highlight colour. Both use !!, so a contact with a null
            // name or number throws here.
            highlightText(this.contactName, contact.name!!, searchString, context.getColor(R.color.materialLightBlue))
            highlightText(contactPhone, contact.phoneNumber!!, searchString, context.getColor(R.color.materialLightBlue))
        }
        // Check state is recomputed from selectedContactList on every bind, so recycled rows don't
        // keep stale marks.
        viewHolder.ivItemCheck.isSelected =
            selectContactHasSameId(contact.phoneNumber, viewHolder.itemView.context) != -1

        // Already private or blacklisted numbers get alpha 0.7 and disabled views. Other modes
        // only re-enable the check box and leave alpha and text views as they are.
        when (selectType) {
            SelectType.Private -> {
                val hidePrivate = PrivateUtils.isPrivateNumber(context, contact.phoneNumber!!)
                viewHolder.ivItemCheck.isEnabled = !hidePrivate
                viewHolder.contactName.isEnabled = !hidePrivate
                viewHolder.contactPhone.isEnabled = !hidePrivate
                viewHolder.flAvatarViewHolder.alpha = if (hidePrivate)0.7f else 1.0f
                viewHolder.color.alpha = if (hidePrivate)0.7f else 1.0f
                viewHolder.imageLetter.alpha = if (hidePrivate)0.7f else 1.0f
                viewHolder.groupIcon.alpha = if (hidePrivate)0.7f else 1.0f
                viewHolder.image.alpha = if (hidePrivate)0.7f else 1.0f
            }
            SelectType.Blacklist -> {
                val hideBlacklist = BlacklistUtils.isSameBlacklistPhoneNumber(context, contact.phoneNumber!!)
                viewHolder.ivItemCheck.isEnabled = !hideBlacklist
                viewHolder.contactName.isEnabled = !hideBlacklist
                viewHolder.contactPhone.isEnabled = !hideBlacklist
                viewHolder.flAvatarViewHolder.alpha = if (hideBlacklist)0.7f else 1.0f
                viewHolder.color.alpha = if (hideBlacklist)0.7f else 1.0f
                viewHolder.imageLetter.alpha = if (hideBlacklist)0.7f else 1.0f
                viewHolder.groupIcon.alpha = if (hideBlacklist)0.7f else 1.0f
                viewHolder.image.alpha = if (hideBlacklist)0.7f else 1.0f
            }
            else -> {
                viewHolder.ivItemCheck.isEnabled = true
            }
        }

        // With a conversation, the avatar is its photo if imageUri is set; otherwise it is a
        // coloured circle with either a letter or a group or person icon.
        existingConversation?.let { conversation ->
            flAvatarViewHolder.visibility = View.VISIBLE

            val uriStr = conversation.imageUri
            if (uriStr.isNullOrEmpty()) {
                image.visibility = View.GONE

                // If the conversation is not from a contact, R.color.avatar_color is used. If it
                // is, colors.color is used, unless that equals -1, in which case colorDark is
                // used. For example, color -1 with colorDark X gives X.
                val color1 = if (!conversation.isFromContact) defaultColor
                else if (conversation.colors.color == -1) conversation.colors.colorDark
                else conversation.colors.color
                color.setImageDrawable(
                    ColorDrawable(color1)
                )

                if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                    // The letter is the first character of the conversation title, or nothing when
                    // the title is null or empty.
                    imageLetter.text = conversation.title?.firstOrNull()?.toString()
                    groupIcon.visibility = View.GONE
                    image.visibility = View.GONE
                } else {
                    imageLetter.text = null
                    groupIcon.setImageResource(
                        if (conversation.isGroup) R.drawable.ic_group
                        else R.drawable.ic_person
                    )

                    groupIcon.visibility = View.VISIBLE
                }
            } else {
                image.visibility = View.VISIBLE
                groupIcon.visibility = View.GONE
                imageLetter.text = null
                // uriStr is non-empty in this branch, so Uri.parse always receives a string.
                Glide.with(context).load(conversation.imageUri?.let { Uri.parse(it) }).into(image)
            }
        }

        // Without a conversation, ColorUtils.getAvatarColor picks the colour by position, so a
        // contact's colour can change when a re-sort moves it. The letter comes from the contact
        // name, and the photo and icon are hidden.
        if (existingConversation == null) {
            color.setImageDrawable(
                ColorDrawable(
                    ColorUtils.getAvatarColor(
                        context,
                        position
                    ).color
                )
            )
            imageLetter.text = contact.name?.firstOrNull()?.toString()
            groupIcon.visibility = View.GONE
            image.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SearchContactItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_search_selected_contact_new, viewGroup, false)
        return SearchContactItemViewHolder(view)
    }

    /**
     * Position 0 uses the first contact; any other position uses the contact before it, so pos 3
     * shows the letter of contactList[2]. Uppercasing with Locale.ROOT avoids locale-specific case
     * rules.
     */
    override fun getTextToShowInBubble(pos: Int): String? {
        if (pos < 0) return ""
        return if (pos == 0) {
            PinyinUtils.getShortPinyin(contactList[0].name)?.firstOrNull()?.toString()
                ?.uppercase(Locale.ROOT)
        } else {
            PinyinUtils.getShortPinyin(contactList[pos - 1].name)?.firstOrNull()?.toString()
                ?.uppercase(Locale.ROOT)
        }
    }

    /**
     * Sorts by one key only: the lowercased first character of the name's short pinyin, or ' '
     * when there is none, which puts those names before letters. sortedBy is stable, so contacts
     * with the same letter keep their incoming order. The cache is keyed by the name string, so
     * repeated names compute pinyin once, and null names share the key "null".
     */
    fun setContactList(contactList: List<Contact>) {
        val charCacheMap= linkedMapOf<String,Char>()
        if (selectedContactList.isEmpty()) {
            this.contactList = contactList.sortedBy {
                charCacheMap.getOrPut(it.name.toString()){
                    PinyinUtils.getShortPinyin(it.name).firstOrNull()?.lowercaseChar() ?: ' '
                }
            }
        } else {
            this.contactList = contactList.sortedBy {
                charCacheMap.getOrPut(it.name.toString()){
                    PinyinUtils.getShortPinyin(it.name).firstOrNull()?.lowercaseChar() ?: ' '
                }
            }
        }
        // Rebinds every row, which is also what makes a pending setSearchText value visible.
        notifyDataSetChanged()
    }

    /**
     * Doesn't refresh rows. Call it before setContactList, or the highlight stays stale until rows
     * rebind.
     */
    fun setSearchText(searchText: String) {
        this.searchString = searchText
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnSearchContactListener {
        fun onSelectedContactChange(selectedContacts: List<Contact>)
    }
}
