/*
 * RecyclerView adapter for managing conversation folders. It shows one row per folder, followed by
 * a fixed "add" row at the end. In normal mode, tapping a folder with a positive id opens it
 * through the listener, while default folders (id <= 0) only show a tip. In edit mode, tapping
 * toggles the folder in selectedFolderList and the add row collapses. Dragging a folder's handle
 * starts an ItemTouchHelper drag, which calls onMove. onMove reorders the list and writes every
 * folder's new priority to DataSource. setItemTouchHelper must be called for the drag handles to
 * work.
 */
package xyz.fenvaria.messenger.adapter.folderManager

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import java.util.Collections
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.utils.ToastUtils

class FolderItemManagerAdapter(
    private val context: Context,
    private var mAllFolderList: List<Folder>,
    private val onListener: OnFolderManagerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchCallBack.OnItemTouchListener {
    private val TAG = "FolderItemManagerAdapter"

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Only folders with id > 0 are ever added here. Folders are matched with contains/remove, so
     * Folder equality decides membership.
     */
    val selectedFolderList = mutableListOf<Folder>()
    /**
     * Adapter positions of the latest and the previous clicked row. Both are -1 until the first
     * click.
     */
    private var selectedFolderIndex = -1
    private var lastSelectedFolderIndex = -1
    /**
     * Read during binding, so a change only shows on rows that get rebound.
     */
    var isEditMode: Boolean = false

    companion object {
        private const val FOLDER_TYPE_NORMAL = 0
        private const val FOLDER_TYPE_ADD = 1
    }

    override fun getItemCount(): Int {
        // Example: with 3 folders there are 4 items. Positions 0–2 are folders and position 3 is
        // the add row.
        return (mAllFolderList.size + 1) // Add 1 for the fixed item at the end
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == mAllFolderList.size) {
            FOLDER_TYPE_ADD
        } else {
            FOLDER_TYPE_NORMAL
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FolderItemViewHolder) {
            val folder = mAllFolderList[position]
            holder.ivItemCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
            // Default folders (id <= 0) cannot be checked, and they get no drag handle.
            holder.ivItemCheck.setEnabled(folder.id > 0)
            holder.ivItemCheck.setSelected(selectedFolderList.contains(folder))
            holder.ivFolderDrag.setVisibility(if (folder.id > 0) View.VISIBLE else View.GONE)
            if (isEditMode) {
                holder.tvFolderName.setEnabled(folder.id > 0)
            } else {
                holder.tvFolderName.setEnabled(true)
            }
            if (folder.id > 0) {
                holder.tvFolderName.setText(
                    context.getString(
                        R.string.manager_conversation_folder_name, folder.name,
                        DataSource.getFolderConversationsAsList(context, folder.id).size
                    )
                )
            } else {
                // Default folders are counted by their tab id. The OTP tab and any unknown id
                // always show 0.
                val conversationList: List<Conversation> = when (folder.id) {
                    //Default folder
                    DataSource.getAllFolderTabId() -> DataSource.getUnarchivedConversationsAsList(context)
                    DataSource.getUnReadFolderTabId() -> DataSource.getUnreadNonPrivateConversationsAsList(context)
                    DataSource.getOTPFolderTabId() -> emptyList()
                    else -> emptyList()
                }
                holder.tvFolderName.setText(
                    context.getString(
                        R.string.manager_conversation_folder_name, folder.name,
                        conversationList.size
                    )
                )
            }
            // The drag starts as soon as the handle is touched, so no long press is needed.
            // Returning false lets the touch event keep propagating.
            holder.ivFolderDrag.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper?.startDrag(holder)
                }
                false
            }
        } else if (holder is AddFolderItemViewHolder) {
            // In edit mode the add row is collapsed to 0×0 rather than removed, so item count and
            // positions stay the same.
            if (isEditMode) {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    0, 0
                )
            } else {
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(56f)
                )
            }
            holder.tvAddItemName.setText(context.getString(R.string.add_category))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FOLDER_TYPE_ADD) {
            AddFolderItemViewHolder(inflater.inflate(R.layout.item_manager_folder_add_folder, parent, false))
        } else {
            FolderItemViewHolder(inflater.inflate(R.layout.item_manager_folder_normal, parent, false))
        }
    }

    /**
     * Precondition: mAllFolderList must be mutable at runtime, because Collections.swap writes
     * through set. Both positions must index folders, not the add row. Adjacent swaps shift the
     * moved folder step by step. Example: moving from 1 to 3 swaps (1,2) and then (2,3), so the
     * folder lands at 3 and the folders that were at 2 and 3 move up one place.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        // Swap items in the data list
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mAllFolderList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(mAllFolderList, i, i - 1)
            }
        }
        //Analytics
        Analytics.getInstance().sendEvent("ACT_ChangeCategorySorting", null)
        // Update priorities and save to database
        updateFolderPriorities()

        // Notify the adapter about the move
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Every folder's priority is rewritten to its current index and saved. A single move therefore
     * writes all folders, not only the two ends.
     */
    private fun updateFolderPriorities() {
        mAllFolderList.forEachIndexed { index, folder ->
            // Update the priority of each folder based on its new position
            folder.priority = index
            // Save the updated folder to the database
            saveFolderToDatabase(folder)
        }
    }

    private fun saveFolderToDatabase(folder: Folder) {
        DataSource.updateFolderPriority(context, folder, folder.priority)
    }

    inner class FolderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivItemCheck: ImageView = itemView.findViewById(R.id.ivFolderManagerItemCb)
        val tvFolderName: TextView = itemView.findViewById(R.id.tvFolderManagerItemName)
        val ivFolderDrag: ImageView = itemView.findViewById(R.id.tvFolderManagerItemDrag)

        init {
            itemView.setOnClickListener {
                // -1 means the holder is no longer bound to a position, for example while it is
                // being removed, so the click is ignored.
                if (bindingAdapterPosition == -1) {
                    return@setOnClickListener
                }
                lastSelectedFolderIndex = selectedFolderIndex
                selectedFolderIndex = bindingAdapterPosition
                val folder = mAllFolderList[selectedFolderIndex]
                if (isEditMode) {
                    // Check if the item is already selected
                    if (selectedFolderList.contains(folder)) {
                        // If selected, remove it from the selected folders list
                        selectedFolderList.remove(folder)
                    } else {
                        // If not selected, add it to the selected folders list
                        if (folder.id > 0) {
                            selectedFolderList.add(folder)
                        }
                    }
                    // Notify the listener about the mode or selection change (edit mode)
                    onListener.onEditFolder(selectedFolderList)
                    // Notify the adapter about the change in the specific item
                    notifyItemChanged(selectedFolderIndex)
                } else {
                    if (folder.id > 0) {
                        onListener.onClickFolder(folder)
                    } else {
                        ToastUtils.makeToast(context, context.getString(R.string.edit_default_folder_tip))
                    }
                }
            }
        }
    }

    inner class AddFolderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addRootView: RelativeLayout = itemView.findViewById(R.id.folderManagerAddRootView)
        val tvAddItemName: TextView = itemView.findViewById(R.id.tvAddItemName)

        init {
            // The add row responds to clicks in both modes, but in edit mode it is collapsed and
            // cannot be seen.
            itemView.setOnClickListener {
                onListener.onAddFolder()
            }
        }
    }

    /**
     * The list reference is replaced and all rows are rebound. selectedFolderList is kept, so it
     * can still hold folders that are missing from the new list.
     */
    fun setAllFolderList(folderList: List<Folder>) {
        this.mAllFolderList = folderList
        notifyDataSetChanged()
    }

    /**
     * Without this call, itemTouchHelper stays null and touching a drag handle does nothing.
     */
    fun setItemTouchHelper(touchHelper: ItemTouchHelper) {
        itemTouchHelper = touchHelper
    }

    // Define an interface to handle the click event
    interface OnFolderManagerListener {
        /**
         * Called after every edit-mode toggle with the current selection, including when it
         * becomes empty.
         */
        fun onEditFolder(folderList: List<Folder>)
        fun onClickFolder(folder: Folder)
        fun onAddFolder()
    }
}
