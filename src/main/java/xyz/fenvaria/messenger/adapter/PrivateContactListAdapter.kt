/*
 * Shows a list of Private entries, each row labeled with its phone number and then, when possible,
 * with a name and avatar. setData replaces the whole list and removeItem drops one entry, each
 * notifying RecyclerView. On bind, the number is first matched to an existing conversation, whose
 * title and image are used. Failing that, a matching contact is wrapped in a throwaway
 * Conversation with a random avatar color; failing both, a generic person icon on the main color
 * is shown. Taps and long presses both go to the same listener callback.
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
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.PrivateContactClickedListener

class PrivateContactListAdapter(private val listener: PrivateContactClickedListener?) : RecyclerView.Adapter<ListViewHolder>() {

    private val privates: ArrayList<Private> = ArrayList()
    /**
     * Holds the row most recently inflated by onCreateViewHolder; every new holder overwrites it,
     * so it does not track any particular bound row.
     */
    var view: View? = null

    private fun getItem(position: Int): Private {
        return privates[position]
    }

    override fun getItemCount(): Int {
        return privates.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.item_private_list, parent, false)
        val holder = ListViewHolder(view!!)
        // Clicks that arrive while the holder is unbound, such as during a removal animation,
        // report NO_POSITION and are dropped, so privates is never indexed with -1.
        view!!.setOnClickListener { v -> if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) listener?.onItemClicked(holder.adapterPosition, privates[holder.bindingAdapterPosition]) }
        view!!.setOnLongClickListener { v ->
            if (listener != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClicked(holder.adapterPosition, privates[holder.bindingAdapterPosition])
            }
            // Returning true consumes the long press, so no regular click follows it; the press is
            // consumed even when there is no listener.
            true
        }

        return holder
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored: with three entries, removeItem(3) or removeItem(-1)
        // changes nothing and sends no notification.
        if (position in 0 until privates.size) {
            privates.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun setData(privateList: ArrayList<Private>) {
        privates.clear()
        privates.addAll(privateList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val phoneNumber = getItem(position).phoneNumber

        // A null or blank number leaves the recycled row's old text in place; otherwise the number
        // fills both lines, and the name is overwritten below if a title or contact name is found.
        if (!phoneNumber.isNullOrBlank()) {
            holder.summary?.text = phoneNumber
            holder.name?.text = phoneNumber
        }

        val conversationId = DataSource.findConversationId(holder.itemView.context, phoneNumber!!)
        if (conversationId != null) {
            val conversation = DataSource.getConversation(holder.itemView.context, conversationId)
            // An empty title falls back to the conversation's phoneNumbers string for the name.
            if (conversation!!.title != "") {
                holder.name?.text = conversation.title
            } else {
                holder.name?.text = conversation.phoneNumbers
            }
            holder.showImageColor(holder, conversation)
            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                holder.showRandomImageColor(holder, conversation)
                holder.showContactLetter(holder, conversation)
            } else {
                holder.showContactPlaceholderIcon(holder, conversation)
            }

            // Rows without an image URI set the image view to GONE; holders are recycled, so a row
            // that showed a picture earlier would otherwise keep it.
            if (conversation.imageUri == null || conversation.imageUri!!.isEmpty()) {
                holder.image!!.visibility = View.GONE
            } else {
                holder.showImage(holder, conversation)
            }

        } else {
            // no conversation found, so look up a contact for the number
            val contact = DataSource.getContact(holder.itemView.context, phoneNumber)
            if (contact != null) {
                // The contact is wrapped in a new Conversation so the same holder helpers used in
                // the conversation branch can draw it; its color is picked at random on every
                // bind.
                val conversation = Conversation()
                conversation.title = contact.name
                conversation.phoneNumbers = contact.phoneNumber
                conversation.colors = ColorUtils.getRandomAvatarColor(holder.itemView.context)

                holder.name?.text = conversation.title
                holder.showImageColor(holder, conversation)
                if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                    holder.showRandomImageColor(holder, conversation)
                    holder.showContactLetter(holder, conversation)
                } else {
                    holder.showContactPlaceholderIcon(holder, conversation)
                }

                if (conversation.imageUri == null || conversation.imageUri!!.isEmpty()) {
                    holder.image!!.visibility = View.GONE
                } else {
                    holder.showImage(holder, conversation)
                }
            } else {
                // Clearing the letter and setting the person icon and main color reset whatever a
                // recycled row showed before.
                holder.imageLetter?.text = null
                holder.groupIcon?.setImageResource(R.drawable.ic_person)
                holder.color?.setImageDrawable(ColorDrawable(Settings.mainColorSet.color))
                // no people could be found with this number, so just leave the number as the message name to be clear
                holder.groupIcon?.visibility = View.VISIBLE
            }
        }
    }
}
