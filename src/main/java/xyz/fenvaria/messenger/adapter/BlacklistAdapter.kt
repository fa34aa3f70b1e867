/*
 * Lists blacklist entries in a RecyclerView, choosing one of two row layouts per entry and
 * reporting clicks to an optional listener. getItemViewType treats an entry with a null or blank
 * phone number as a keyword row and any other entry as a contact row, and onCreateViewHolder
 * inflates the matching layout. For a number, onBindViewHolder looks for a conversation with that
 * number, then for a contact, and otherwise shows a generic person icon. For a phrase it shows a
 * numbered line. Click and long-click handlers are set once per holder and read the holder's
 * position only when tapped.
 */
package xyz.fenvaria.messenger.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener

/**
 * Shows blocked numbers, with a name where the number matches a conversation or contact, and blocked phrases.
 */
class BlacklistAdapter(
    private val blacklists: List<Blacklist>,
    private val listener: ListClickedListener?
) : RecyclerView.Adapter<ListViewHolder>() {

    fun getItem(adapterPosition: Int): Blacklist = blacklists[adapterPosition]

    override fun getItemCount() = blacklists.size

    override fun getItemViewType(position: Int): Int {
        val blacklist = blacklists[position]
        // The same null-or-blank test gates the number branch in onBindViewHolder, so a keyword
        // row never gets the contact lookup.
        return if (blacklist.phoneNumber.isNullOrBlank()) VIEW_TYPE_KEYWORD else VIEW_TYPE_CONTACT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val layoutResId = if (viewType == VIEW_TYPE_CONTACT) {
            R.layout.item_blacklist
        } else {
            R.layout.item_blacklist_keyword
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // Position is read from the holder at click time, not captured here, so it stays correct
        // after items move; the adapter is passed in because the handlers live in the companion
        // object.
        return ListViewHolder(view).also { holder ->
            view.setOnClickListener { onItemClick(this, holder) }
            view.setOnLongClickListener { onItemLongClick(this, holder) }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val blacklist = getItem(position)
        // Name and summary both start as the raw number, so the row shows something even when
        // neither lookup below finds a match.
        blacklist.phoneNumber?.takeIf(String::isNotBlank)?.let { number ->
            holder.name?.text = number
            holder.summary?.text = number

            val conversation = DataSource.getConversationByPhoneNumber(holder.itemView.context, number)
            if (conversation != null) {
                // A conversation with an empty title is named by its phone numbers instead.
                if (conversation.title != "") {
                    holder.name?.text = conversation.title
                } else {
                    holder.name?.text = conversation.phoneNumbers
                }
                holder.summary?.text = conversation.phoneNumbers
                holder.showImageColor(holder, conversation)

                if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                    holder.showRandomImageColor(holder, conversation)
                    holder.showContactLetter(holder, conversation)
                } else {
                    holder.showContactPlaceholderIcon(holder, conversation)
                }
                if (!conversation.imageUri.isNullOrEmpty()) {
                    holder.showImage(holder, conversation)
                }
            } else {
                val contact = DataSource.getContact(holder.itemView.context, number)
                if (contact != null) {
                    // A local Conversation is built from the contact so the same holder display
                    // helpers used for real conversations can draw it, with a random avatar color.
                    val tempConversation = Conversation().apply {
                        title = contact.name
                        phoneNumbers = contact.phoneNumber
                        holder.summary?.text = phoneNumbers
                        colors = ColorUtils.getRandomAvatarColor(holder.itemView.context)
                        holder.name?.text = title
                    }

                    holder.showImageColor(holder, tempConversation)

                    if (ContactUtils.shouldDisplayContactLetter(tempConversation)) {
                        holder.showRandomImageColor(holder, tempConversation)
                        holder.showContactLetter(holder, tempConversation)
                    } else {
                        holder.showContactPlaceholderIcon(holder, tempConversation)
                    }

                    if (!tempConversation.imageUri.isNullOrEmpty()) {
                        holder.showImage(holder, tempConversation)
                    }
                } else {
                    // No match: clear any letter left from a recycled row and show the person icon
                    // on the main theme color.
                    holder.imageLetter?.text = null
                    holder.groupIcon?.setImageResource(R.drawable.ic_person)
                    holder.color?.setImageDrawable(ColorDrawable(Settings.mainColorSet.color))
                    holder.groupIcon?.visibility = View.VISIBLE
                }
            }
        }

        // Entries are numbered from one, so position 0 with phrase spam reads 1.spam; if an entry
        // also has a number, this replaces the name set above.
        blacklist.phrase?.takeIf(String::isNotBlank)?.let { phrase ->
            holder.name?.text = "${position + 1}.$phrase"
        }
    }

    companion object {
        const val VIEW_TYPE_CONTACT = 1
        const val VIEW_TYPE_KEYWORD = 2

        private fun onItemClick(adapter: BlacklistAdapter, holder: ListViewHolder) {
            adapter.listener?.onClick(holder.adapterPosition)
        }

        /**
         * Returning true marks the long press as handled, so no ordinary click follows it; it
         * reports through the same onClick as a tap.
         */
        private fun onItemLongClick(adapter: BlacklistAdapter, holder: ListViewHolder) = true.also {
            adapter.listener?.onClick(holder.adapterPosition)
        }
    }
}
