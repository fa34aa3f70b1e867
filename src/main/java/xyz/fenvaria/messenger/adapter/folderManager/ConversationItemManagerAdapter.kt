/*
 * Shows a folder's conversations as rows, followed by one trailing row for adding a conversation,
 * and hands both actions to OnConversationManagerListener. getItemCount and getItemViewType agree
 * that the extra row sits at index mAllConversationList.size, and onCreateViewHolder builds the
 * matching holder for each type. Each conversation row draws an avatar (photo, contact letter or
 * placeholder icon over a colored circle) plus a name line and a phone line. The list is held by
 * reference and replaced whole through setAllFolderList; a delete only notifies the view and calls
 * the listener.
 */
package xyz.fenvaria.messenger.adapter.folderManager

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils

class ConversationItemManagerAdapter constructor(
    private val context: Context,
    private var mAllConversationList: List<Conversation>,
    private val onListener: OnConversationManagerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "ConversationItemManagerAdapter"

    /**
     * One extra item for the add row. For example, 3 conversations give 4 items: positions 0–2 are
     * normal rows and position 3 is the add row.
     */
    override fun getItemCount(): Int = mAllConversationList.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == (mAllConversationList.size)) CONVERSATION_TYPE_ADD else CONVERSATION_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FolderItemViewHolder) {
            val conversation = mAllConversationList[position]
            // Lazy, so the color resource is looked up only when the non-contact branch below
            // reads it.
            val avatarColor: Int by lazy { holder.itemView.context.resources.getColor(R.color.avatar_color) }
            val imageUri = conversation.imageUri
            // Without an image URI the photo view is hidden and a colored circle is shown instead.
            if (imageUri == null) {
                holder.image.visibility = View.GONE
                if (conversation.isFromContact) {
                    // For contact-based conversations, a color of -1 falls back to colorDark.
                    // Other conversations use the avatar_color resource whichever way the main
                    // color check goes.
                    if (conversation.colors.color == -1) {
                        holder.color.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
                    } else {
                        holder.color.setImageDrawable(ColorDrawable(conversation.colors.color))
                    }
                } else {
                    if (Settings.mainColorSet.colorLight == -1) {
                        holder.color.setImageDrawable(ColorDrawable(avatarColor))
                    } else {
                        holder.color.setImageDrawable(ColorDrawable(avatarColor))
                    }
                }
                val shouldDisplayContact = ContactUtils.shouldDisplayContactLetter(conversation)
                if (shouldDisplayContact) {

                    // The letter is the first character of the title; groupIcon is hidden so only
                    // the color and the letter show.
                    holder.imageLetter.text = (conversation.title!!.substring(0, 1))
                    holder.groupIcon.visibility = View.GONE
                } else {
                    showContactPlaceholderIcon(holder, conversation)
                    holder.groupIcon.visibility = View.VISIBLE
                    holder.imageLetter.text = null
                }
            } else {
                // With an image URI, the group icon is hidden, the letter is cleared and Glide
                // loads the photo into the image view.
                holder.groupIcon.visibility = View.GONE
                holder.image.visibility = View.VISIBLE
                holder.imageLetter.text = null
                Glide.with(holder.itemView.context).load(Uri.parse(imageUri)).into(holder.image)
            }

            // If both title and number are empty, the row reads as unknown sender with no phone
            // line. Otherwise the name falls back to the number when the title is empty, so a
            // number-only conversation shows the number on both lines.
            if (conversation.title.isNullOrEmpty() && (conversation.phoneNumbers.isNullOrEmpty())) {
                holder.tvConversationName.text = context.getString(R.string.unknown_sender)
                holder.tvConversationPhone.visibility = View.GONE
            } else {
                holder.tvConversationName.visibility = View.VISIBLE
                holder.tvConversationPhone.visibility = View.VISIBLE
                holder.tvConversationName.text =
                    if (conversation.title.isNullOrEmpty()) conversation.phoneNumbers
                    else conversation.title
                holder.tvConversationPhone.text = conversation.phoneNumbers
            }

        } else if (holder is AddFolderItemViewHolder) {
            holder.tvAddItemName.text = context.getString(R.string.add_conversation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder : RecyclerView.ViewHolder
        // The view type decides the layout: the add row gets the add-folder layout and every other
        // position gets the conversation layout.
        if (viewType == CONVERSATION_TYPE_ADD) {
            val view = inflater.inflate(R.layout.item_manager_folder_add_folder, parent, false)
            holder = AddFolderItemViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_manager_conversation_normal, parent, false)
            holder = FolderItemViewHolder(view)
        }


        return holder
    }

    inner class FolderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupIcon: ImageView
        val imageLetter: TextView
        val color: CircleImageView
        val image: CircleImageView
        val tvConversationName: TextView
        val tvConversationPhone: TextView
        val ivConversationDelete: ImageView

        init {
            groupIcon = itemView.findViewById(R.id.ivSelectConversationGroupIcon)
            imageLetter = itemView.findViewById(R.id.tvSelectConversationImageLetter)
            color = itemView.findViewById(R.id.cvSelectConversationColor)
            image = itemView.findViewById(R.id.cvSelectConversationImage)
            tvConversationName = itemView.findViewById(R.id.tvConversationItemName)
            tvConversationPhone = itemView.findViewById(R.id.tvConversationItemPhoto)
            ivConversationDelete = itemView.findViewById(R.id.ivConversationItemDelete)

            // An empty listener still makes the row clickable, but tapping it does nothing.
            itemView.setOnClickListener { }

            ivConversationDelete.setOnClickListener {
                val position = bindingAdapterPosition
                // A holder with no adapter position, for example one already being removed,
                // ignores the tap.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val conversationDelete = mAllConversationList[position]
                onListener.onDeleteConversation(conversationDelete)
                // Only the view is notified here; this adapter does not change
                // mAllConversationList, which is replaced only via setAllFolderList.
                notifyItemRemoved(position)
            }
        }
    }

    inner class AddFolderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAddItemName: TextView
        val addRootView: RelativeLayout


        init {
            tvAddItemName = this.itemView.findViewById(R.id.tvAddItemName)
            addRootView = this.itemView.findViewById(R.id.folderManagerAddRootView)

            // The whole add row is the tap target and only forwards to onAddConversation.
            itemView.setOnClickListener {
                onListener.onAddConversation()
            }
        }
    }

    /**
     * Clears the letter and shows the group or person icon according to isGroup, making the icon
     * visible if it was hidden.
     */
    fun showContactPlaceholderIcon(holder: FolderItemViewHolder, conversation: Conversation) {
        holder.imageLetter.text = null
        holder.groupIcon.setImageResource(if (conversation.isGroup)
            R.drawable.ic_group else R.drawable.ic_person)
        if (holder.groupIcon.visibility != View.VISIBLE) {
            holder.groupIcon.visibility = View.VISIBLE
        }
    }

    fun setAllFolderList(conversationList: List<Conversation>) {
        mAllConversationList = conversationList
        // Swaps the list reference and marks every row as changed, including the add row. For
        // example, 2 conversations notify positions 0 to 2.
        notifyItemRangeChanged(0, mAllConversationList.size + 1)
    }

    interface OnConversationManagerListener {
        fun onAddConversation()
        fun onDeleteConversation(conversation: Conversation)
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val CONVERSATION_TYPE_NORMAL = 0
        private const val CONVERSATION_TYPE_ADD = 1
    }
}
