/*
 * Renders action buttons, each an icon and a title, for a multi-select mode over conversations or
 * messages, and adjusts their tint and labels to the current selection. The host supplies actions
 * through setData and the selection through setSelectedConversations or setSelectedMessage; each
 * setter copies into an internal list and rebinds every row. During binding, Mute and MaskAsRead
 * check the selected conversations, Lock checks the selected messages, and Copy and Forward take
 * their tint from isMultiple. Taps go to the FunctionItemClickListener with the model and
 * position.
 */
package xyz.fenvaria.messenger.adapter.conversation;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.model.MultipleFunctionModel;
import xyz.fenvaria.messenger.model.MultipleFunctionType;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Message;

public class MultipleFunctionAdapter extends RecyclerView.Adapter<MultipleFunctionAdapter.ViewHolder> {
    /**
     * May stay null; taps are then ignored.
     */
    private FunctionItemClickListener mClickListener;
    private final List<MultipleFunctionModel> mData = new ArrayList<>();
    private final List<Conversation> selectedConversations = new ArrayList<>();
    private final List<Message> selectedMessage = new ArrayList<>();
    /**
     * Picks the base icon tint for every row; only the constructor sets it.
     */
    private MultipleFunctionType multipleFunctionType = MultipleFunctionType.Conversation;
    /**
     * Changes only the tint of the Copy and Forward rows.
     */
    boolean isMultiple = false;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_view, parent, false);
        return new MultipleFunctionAdapter.ViewHolder(view);
    }

    public MultipleFunctionAdapter(MultipleFunctionType type) {
        multipleFunctionType = type;
    }

    public void setData(List<MultipleFunctionModel> data) {
        // Copies the entries into mData, so later changes to the caller's list do not reach the
        // adapter.
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setIsMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple;
        notifyDataSetChanged();
    }

    public boolean getMultiple() {
        return isMultiple;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The model's icon and title are set first, and the checks below may replace them, so this
        // order matters.
        final MultipleFunctionModel model = mData.get(position);
        holder.mIvIcon.setImageResource(model.getImageRes());
        holder.mTvTitle.setText(model.getTextRes());


        // Base tint for all rows; the Copy and Forward check further down can override it.
        if (multipleFunctionType == MultipleFunctionType.Conversation) {
            holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.fun_color)));
        } else {
            holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.message_multi_fun_color)));
        }

        if (model == MultipleFunctionModel.Mute) {
            // true when at least one selected conversation is not muted yet
            boolean hasUnmuted = false;
            // With no selected conversations hasUnmuted stays false, so the disabled mute icon and
            // getUnTextRes are shown.
            if (!selectedConversations.isEmpty()) {
                for (Conversation conversation : selectedConversations) {
                    if (!conversation.getMute()) {
                        hasUnmuted = true;
                        break;
                    }
                }
            }
            if (!hasUnmuted) {
                holder.mIvIcon.setImageResource(R.drawable.ic_fun_mute_unable);
            }
            int title = hasUnmuted ? model.getTextRes() : model.getUnTextRes();
            holder.mTvTitle.setText(title);
        }

        if (model == MultipleFunctionModel.MaskAsRead) {
            // true when at least one selected conversation is still unread
            boolean hasUnread = false;
            if (!selectedConversations.isEmpty()) {
                for (Conversation conversation : selectedConversations) {
                    if (!conversation.getRead()) {
                        hasUnread = true;
                        break;
                    }
                }
            }
            // The icon is swapped when some selected conversation is unread, and getTextRes is
            // then used; if all are read, or none are selected, the model's own icon stays and
            // getUnTextRes is used.
            if (hasUnread) {
                holder.mIvIcon.setImageResource(R.drawable.ic_fun_read_unable);
            }
            int title = hasUnread ? model.getTextRes() : model.getUnTextRes();
            holder.mTvTitle.setText(title);
        }

        if (model == MultipleFunctionModel.Copy || model == MultipleFunctionModel.Forward) {
            if (isMultiple) {
                // Overrides the base tint set above for these two actions.
                holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.fun_item_color)));
            } else {
                holder.mIvIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.message_multi_fun_color)));
            }
        }


        if (model == MultipleFunctionModel.Lock) {
            // Any single locked message flips this row: with two selected messages and one locked,
            // the unlock icon and getUnTextRes appear. An empty selection keeps the default icon
            // and getTextRes.
            boolean isLock = false;
            if (!selectedMessage.isEmpty()) {
                for (Message message : selectedMessage) {
                    if (message.getLocked()) {
                        isLock = true;
                        break;
                    }
                }
            }
            if (isLock) {
                holder.mIvIcon.setImageResource(R.drawable.ic_unlock);
            }
            int title = isLock ? model.getUnTextRes() : model.getTextRes();
            holder.mTvTitle.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView mTvTitle;
        private final AppCompatImageView mIvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(this::performItemClick);
        }

        private void performItemClick(View v) {
            if (mClickListener != null) {
                // The absolute position indexes mData directly to find the tapped model.
                int position = getAbsoluteAdapterPosition();
                mClickListener.onItemClick(mData.get(position), position, v);
            }
        }
    }

    public interface FunctionItemClickListener {
        void onItemClick(MultipleFunctionModel model, int position, View v);
    }

    public void setClickListener(FunctionItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setSelectedConversations(List<Conversation> conversations) {
        // Each selection setter copies the list and rebinds every row, so the Mute, MaskAsRead and
        // Lock rows are recomputed.
        this.selectedConversations.clear();
        this.selectedConversations.addAll(conversations);
        notifyDataSetChanged();
    }

    public void setSelectedMessage(List<Message> messages) {
        this.selectedMessage.clear();
        this.selectedMessage.addAll(messages);
        notifyDataSetChanged();
    }
}
