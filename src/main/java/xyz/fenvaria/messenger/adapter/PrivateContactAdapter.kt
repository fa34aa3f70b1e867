/*
 * Shows a list of private phone numbers and turns each number into a display name and avatar when
 * its row is bound. Binding first puts the raw number in both text lines. It then tries a stored
 * conversation for that number, then a contact, and otherwise shows a generic person icon on the
 * main theme color. The adapter owns its copy of the list: setData replaces it and removeItem
 * drops one row, and both notify the RecyclerView. Delete taps send the holder's current position
 * to the listener, and removeItem ignores any position outside the list.
 */
package xyz.fenvaria.messenger.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.listener.DebounceOnClickListener
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener

class PrivateContactAdapter(private val listener: ListClickedListener?) : RecyclerView.Adapter<ListViewHolder>() {

    /**
     * Copy of the data passed to setData; only setData and removeItem change it.
     */
    private val privateList = ArrayList<Private>()

    private fun getItem(position: Int): Private {
        return privateList[position]
    }

    override fun getItemCount() = privateList.size

    fun removeItem(position: Int) {
        // The range check ignores stale positions such as RecyclerView.NO_POSITION (-1). On an
        // empty list the range 0..-1 is empty, so nothing is removed.
        if( position in 0..(privateList.size-1)) {
            privateList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun setData(privateList: ArrayList<Private>) {
        // An empty list returns before the clear, so the rows already shown stay as they were.
        if (privateList.size == 0) return
        this.privateList.clear()
        this.privateList.addAll(privateList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Name and summary both start as the number; the name is overwritten below when a
        // conversation or contact supplies a title.
        val phone = getItem(position).phoneNumber
        if (!phone.isNullOrBlank()) {
            holder.name?.text = phone
            holder.summary?.text = phone
        }

        val id = DataSource.findConversationId(holder.itemView.context, phone!!)
        val conversation : Conversation?

        if (id != null) {
            // A stored conversation exists for this number, so its own title and avatar settings
            // are used.
            conversation = DataSource.getConversation(holder.itemView.context, id)!!
            holder.name?.text = conversation.title

            // Avatar steps run in this order: base color, then either the letter or the
            // placeholder icon, then the photo. The photo step runs only when imageUri is
            // non-empty, so a null or empty imageUri skips it.
            holder.showImageColor(holder, conversation)
            val displayContact = ContactUtils.shouldDisplayContactLetter(conversation)

            if (displayContact) {
                // individual with no photo to display, show the color and contact letter like in messaging
                holder.showRandomImageColor(holder, conversation)
                holder.showContactLetter(holder, conversation)
            } else {
                // group or individual with a contact image to display
                holder.showContactPlaceholderIcon(holder, conversation)
            }
            if (conversation.imageUri?.isNotEmpty() == true) {
                holder.showImage(holder, conversation)
            }
        } else {
            val contact = DataSource.getContact(holder.itemView.context, phone)
            if (contact != null){
                // With no conversation yet, an unsaved Conversation is built from the contact only
                // to feed the same avatar helpers. Its color is picked again on every bind.
                conversation = Conversation()
                conversation.apply {
                    title = contact.name
                    phoneNumbers = contact.phoneNumber
                    colors = ColorUtils.getRandomAvatarColor(holder.itemView.context)
                }

                holder.name?.text = conversation.title
                holder.showImageColor(holder, conversation)
                if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                    // individual with no photo to display, show the color and contact letter like in messaging
                    holder.showRandomImageColor(holder, conversation)
                    holder.showContactLetter(holder, conversation)
                } else {
                    // group or individual with a contact image to display
                    holder.showContactPlaceholderIcon(holder, conversation)
                }
                if (conversation.imageUri?.isNotEmpty() == true) {
                    holder.showImage(holder, conversation)
                }
            }else {
                // Neither a conversation nor a contact matched: clear any letter left from a
                // recycled row and show the person icon over the main theme color.
                holder.imageLetter?.text = null
                holder.groupIcon?.setImageResource(R.drawable.ic_person)
                holder.color?.setImageDrawable(ColorDrawable(Settings.mainColorSet.color))
                holder.groupIcon?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_private, parent, false)
        val holder = ListViewHolder(v)
        // The click is debounced, while a long press calls the listener directly. Both pass
        // bindingAdapterPosition, read at tap time so it reflects later inserts or removals.
        holder.delete.setOnClickListener(DebounceOnClickListener {
            listener?.onClick(holder.bindingAdapterPosition)
        })
        holder.delete.setOnLongClickListener {
            listener?.onClick(holder.bindingAdapterPosition)
            true
        }
        return holder
    }
}
