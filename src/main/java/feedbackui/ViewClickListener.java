/*
 * Routes view clicks for many screens through one listener class: the type code picks the handler,
 * and the stored target and argument are cast to the types that case expects. Type 0 removes an
 * image from the feedback attachment grid directly. Types 1 through 8 pass the pair and the
 * clicked view to a static handler on the owning adapter, holder or view class, and any other code
 * goes to SecurityQuestionView.onDropdownClicked. A target or argument of the wrong type fails
 * with ClassCastException at click time.
 */
package feedbackui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.List;

import xyz.fenvaria.messenger.adapter.ContactModuleAdapter;
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.folderManager.ConversationItemManagerAdapter;
import xyz.fenvaria.messenger.adapter.search.SearchListItemBinder;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.category.StickerPanelContentAdapter;
import xyz.fenvaria.messenger.shared.data.model.Message;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;
import xyz.fenvaria.messenger.view.ColorPreference;
import xyz.fenvaria.messenger.view.SecurityQuestionView;

public class ViewClickListener implements View.OnClickListener {
    private final int type;
    private final Object target, argument;

    public ViewClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(final View view) {
        switch (type) {
            case 0: {
                AdvancedFeedbackActivity.AttachmentAdapter adapter = (AdvancedFeedbackActivity.AttachmentAdapter) target;
                RecyclerView.ViewHolder holder = (AdvancedFeedbackActivity.ImageViewHolder2) argument;
                // getBindingAdapterPosition returns -1 when the holder is not bound to a position,
                // and then the click changes nothing.
                int position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    adapter.images.remove(position);
                    // Removing index 3 is reported as a change rather than a removal, because that
                    // row now holds the add cell. For example, with four images, removing index 3
                    // leaves three and rebinds row 3. Removing index 1 instead reports row 1
                    // removed, and the check below then inserts row 3.
                    if (position == 3) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyItemRemoved(position);
                        // Four files left no add cell; with three the add cell comes back last.
                        if (adapter.images.size() == 3) {
                            adapter.notifyItemInserted(3);
                        }
                    }
                }
                break;
            }
            case 1:
                ContactModuleAdapter.SearchContactItemViewHolder.handleItemClick((ContactModuleAdapter) target,
                        (ContactModuleAdapter.SearchContactItemViewHolder) argument, view);
                break;
            case 2:
                ScheduledMessagesAdapter.onScheduledMessageClick((ScheduledMessagesAdapter) target,
                        (ScheduledMessage) argument, view);
                break;
            case 3:
                ConversationItemManagerAdapter.FolderItemViewHolder.onFolderClick(
                        (ConversationItemManagerAdapter.FolderItemViewHolder) target,
                        (ConversationItemManagerAdapter) argument, view);
                break;
            case 4:
                SearchListItemBinder.onMessageClick((SearchListItemBinder) target,
                        (Message) argument, view);
                break;
            case 5:
                // Here the adapter held in argument is passed first and the holder held in target
                // second.
                ConversationViewHolder.onConversationClick((ConversationListAdapter) argument,
                        (ConversationViewHolder) target, view);
                break;
            case 6:
                MessageViewHolder.onItemViewClick((MessageViewHolder) target,
                        (View) argument, view);
                break;
            case 7:
                StickerPanelContentAdapter.handleMoreClick((StickerPanelContentAdapter.MoreViewHolder) target,
                        (StickerPanelContentAdapter) argument, view);
                break;
            case 8:
                ColorPreference.onColorListClick((ColorPreference) target,
                        (List) argument, view);
                break;
            // Reached by any type above 8 or below 0.
            default:
                SecurityQuestionView.onDropdownClicked((SecurityQuestionView) target,
                        (Context) argument, view);
                break;
        }
    }
}
