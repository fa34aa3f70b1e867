/*
 * Turns swipes on conversation rows into archive, delete, mark-read or pin actions, read each time
 * from Settings for the swipe's direction. getSwipeDirs enables only the directions whose setting
 * is not NONE, and enables none in select mode. After a swipe, onSwiped either removes the row
 * from the adapter and rechecks the empty view, or saves the conversation and reloads the whole
 * list.
 */
package xyz.fenvaria.messenger.fragment.conversation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.pojo.SwipeOption;

/**
 * Swiping a row of the conversation list acts on its conversation as the settings say: a swipe
 * to the right does {@link Settings#getLeftToRightSwipe()}, one to the left
 * {@link Settings#getRightToLeftSwipe()} (archive, delete, mark read or pin; none turns that
 * direction off). Outside select mode only.
 */
public class ConversationSwipeHelper extends ItemTouchHelper.SimpleCallback {

    private final ConversationListFragment fragment;

    public ConversationSwipeHelper(ConversationListFragment fragment) {
        // No drag directions are given, so rows can't be moved. Swipes are allowed both ways here
        // and narrowed per row by getSwipeDirs.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A selection in progress turns swiping off for every row.
        if (fragment.getAdapter().getSelectModel()) {
            return 0;
        }
        // Example: a left-to-right setting of ARCHIVE with a right-to-left setting of NONE gives
        // RIGHT only.
        int dirs = 0;
        if (Settings.INSTANCE.getLeftToRightSwipe() != SwipeOption.NONE) {
            dirs |= ItemTouchHelper.RIGHT;
        }
        if (Settings.INSTANCE.getRightToLeftSwipe() != SwipeOption.NONE) {
            dirs |= ItemTouchHelper.LEFT;
        }
        return dirs;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Reordering is never accepted.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        ConversationListAdapter adapter = fragment.getAdapter();
        int position = viewHolder.getAdapterPosition();
        Conversation conversation = ((ConversationViewHolder) viewHolder).getConversation();
        // A row that has no conversation or is no longer in the adapter is left as it is.
        if (adapter == null || conversation == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // A swipe towards the right reads the left-to-right setting; any other direction reads the
        // right-to-left one.
        SwipeOption option = direction == ItemTouchHelper.RIGHT
                ? Settings.INSTANCE.getLeftToRightSwipe() : Settings.INSTANCE.getRightToLeftSwipe();
        switch (option) {
            case ARCHIVE:
                // The adapter counts rows from 1 (list index + 1), as the select mode's archive does.
                adapter.archiveItem(position + 1);
                // The adapter takes the list index plus 1, but the notification takes the list
                // index itself. For example, the third row is archived as 3 and removed as 2.
                adapter.notifyItemRemoved(position);
                fragment.getRecyclerManager().checkEmptyViewDisplay();
                break;
            case DELETE:
                adapter.deleteItem(position + 1);
                adapter.notifyItemRemoved(position);
                fragment.getRecyclerManager().checkEmptyViewDisplay();
                break;
            case READ:
                // Read and pin change the conversation, save it, and reload the whole list rather
                // than this one row.
                conversation.setRead(true);
                DataSource.INSTANCE.updateConversationSettings(fragment.requireContext(), conversation);
                fragment.getRecyclerManager().loadConversations();
                break;
            case PIN:
                // Pinning flips the current state, so swiping a pinned row unpins it.
                conversation.setPinned(!conversation.getPinned());
                DataSource.INSTANCE.updateConversationSettings(fragment.requireContext(), conversation);
                fragment.getRecyclerManager().loadConversations();
                break;
            default:
                // Any other option redraws the row in place, which brings the swiped row back.
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
