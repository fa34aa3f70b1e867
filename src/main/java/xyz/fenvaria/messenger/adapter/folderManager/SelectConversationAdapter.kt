/*
 * Shows conversations as selectable rows with an avatar, a name, a number and a time, and keeps
 * the chosen ones in selectedConversationList. A click on a row adds its conversation to that list
 * or removes it. Rows whose folderId is positive are refused with a toast. After each click the
 * listener gets the whole list, and the row is redrawn so that onBindViewHolder updates its check
 * mark from the same list. The adapter also gives the fast scroller its bubble text, built from
 * conversation timestamps.
 */
package xyz.fenvaria.messenger.adapter.folderManager

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.utils.ToastUtils
import xyz.fenvaria.messenger.view.ConversationFastScroller

class SelectConversationAdapter(
    private val context: Context,
    val conversationList: List<Conversation>,
    private val onListener: OnSelectConversationListener,
) : RecyclerView.Adapter<SelectConversationAdapter.SelectConversationItemViewHolder>(),
    ConversationFastScroller.OnBubbleTextGetter {

    /**
     * Membership is tested with contains and remove, so it depends on Conversation equality. The
     * listener receives this same mutable list, not a copy.
     */
    val selectedConversationList: MutableList<Conversation> = mutableListOf()

    override fun getItemCount(): Int = conversationList.size

    /**
     * The bubble for position pos shows the time of row pos - 1, except at 0, which uses row 0.
     * For example, pos 3 shows row 2's timestamp, and any negative pos gives an empty string.
     */
    override fun getTextToShowInBubble(pos: Int): String {
        return if (pos < 0) ""
        else if (pos == 0) {
            TimeUtils.formatConversationTimestamp(context, conversationList[0].timestamp)
        } else {
            TimeUtils.formatConversationTimestamp(context, conversationList[pos - 1].timestamp)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): SelectConversationItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_conversation_normal, parent, false)
        return SelectConversationItemViewHolder(view)
    }

    inner class SelectConversationItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivItemCheck: ImageView = itemView.findViewById(R.id.ivSelectConversationItemCb)
        val groupIcon: ImageView = itemView.findViewById(R.id.ivSelectConversationGroupIcon)
        val imageLetter: TextView = itemView.findViewById(R.id.tvSelectConversationImageLetter)
        val color: CircleImageView = itemView.findViewById(R.id.cvSelectConversationColor)
        val image: CircleImageView = itemView.findViewById(R.id.cvSelectConversationImage)

        val tvConversationName = itemView.findViewById<TextView>(R.id.tvConversationItemName)
        val tvConversationPhone = itemView.findViewById<TextView>(R.id.tvConversationItemPhoto)
        val tvConversationTime = itemView.findViewById<TextView>(R.id.tvConversationItemTime)

        init {
            itemView.setOnClickListener {
                // A value of -1 is RecyclerView.NO_POSITION, meaning the holder has no current
                // position, so the click is ignored.
                val curPosition = bindingAdapterPosition
                if(curPosition == -1) return@setOnClickListener
                val curConversation = conversationList[curPosition]
                // A null folderId counts as 0. A folderId of 7 shows the tip and leaves the
                // selection unchanged, which matches the disabled check mark set in
                // onBindViewHolder.
                if ((curConversation.folderId ?: 0L) > 0L) {
                    ToastUtils.makeToast(context, context.getString(R.string.contact_added_categories_tip))
                    return@setOnClickListener
                }
                if (selectedConversationList.contains(curConversation)) {
                    selectedConversationList.remove(curConversation)
                } else {
                    selectedConversationList.add(curConversation)
                }
                onListener.onSelectConversationUpdate(selectedConversationList)
                // This rebinds the row so that ivItemCheck.isSelected reflects the toggle.
                notifyItemChanged(curPosition)
            }
        }
    }

    /**
     * Clears the letter and shows a group or person icon instead.
     */
    fun showContactPlaceholderIcon(
        holder: SelectConversationItemViewHolder,
        conversation: Conversation
    ) {
        holder.imageLetter.text = null
        holder.groupIcon.setImageResource(
            if (conversation.isGroup) R.drawable.ic_group
            else R.drawable.ic_person
        )
        if (holder.groupIcon.visibility != View.VISIBLE) {
            holder.groupIcon.visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: SelectConversationItemViewHolder, position: Int) {
        val conversation: Conversation = conversationList[position]
        // This colour is used only for conversations that do not come from a contact.
        val avatarColor = holder.itemView.context.resources.getColor(R.color.avatar_color)

        val imageUri = conversation.imageUri
        if (imageUri == null) {
            holder.image.visibility = View.GONE

            if (conversation.isFromContact) {
                // A contact colour equal to white is replaced by the dark variant, and any other
                // contact colour is used as it is.
                if (conversation.colors.color == Color.WHITE) {
                    holder.color.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
                } else {
                    val color = conversation.colors.color
                    holder.color.setImageDrawable(ColorDrawable(color))
                }
            } else {
                holder.color.setImageDrawable(ColorDrawable(avatarColor))
            }

            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                // The avatar letter is the first character of the title. The title must be
                // non-null here, or !! throws.
                val letter = conversation.title!!.substring(0, 1)
                holder.imageLetter.text = letter
                holder.groupIcon.visibility = View.GONE
            } else {
                showContactPlaceholderIcon(holder, conversation)
                holder.groupIcon.visibility = View.VISIBLE
                holder.imageLetter.text = null
            }
        } else {
            // When a photo URI exists, the letter and icon are hidden and Glide loads the image
            // into the circular view.
            holder.groupIcon.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            holder.imageLetter.text = null
            Glide.with(holder.itemView.context)
                .load(Uri.parse(conversation.imageUri))
                .into(holder.image)
        }
        // The name falls back to the number. With a null title and number "555", both the name and
        // the number show "555". The else branch sets both views visible again because recycled
        // holders may have had the number hidden.
        if (conversation.title.isNullOrEmpty() && conversation.phoneNumbers.isNullOrEmpty()) {
            holder.tvConversationName.text = context.getString(R.string.unknown_sender)
            holder.tvConversationPhone.visibility = View.GONE
        } else {
            holder.tvConversationName.visibility = View.VISIBLE
            holder.tvConversationPhone.visibility = View.VISIBLE
            holder.tvConversationName.text =
                conversation.title.takeIf { !it.isNullOrEmpty() } ?: conversation.phoneNumbers
            holder.tvConversationPhone.text = conversation.phoneNumbers
        }
        // The check mark is enabled only when folderId is null or at most 0, which is the same
        // rule as the click guard.
        holder.ivItemCheck.isSelected = selectedConversationList.contains(conversation)
        if (conversation.folderId == null) {
            holder.ivItemCheck.isEnabled = true
        } else {
            holder.ivItemCheck.isEnabled = conversation.folderId!! <= 0
        }
        // When categories are shown, binding stops here, so the time is left blank for this row.
        if (Settings.showConversationCategories) {
            holder.tvConversationTime.text = null
            return
        }
        holder.tvConversationTime.text = TimeUtils.formatConversationTimestamp(
            holder.itemView.context,
            conversation.timestamp
        )
    }

    /**
     * Called after every toggle, with the adapter's live selection list.
     */
    interface OnSelectConversationListener {
        fun onSelectConversationUpdate(selectConversationList: List<Conversation>)
    }
}
