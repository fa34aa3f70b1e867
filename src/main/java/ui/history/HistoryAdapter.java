/*
 * Shows saved chat records in a RecyclerView, where each row takes one RecordInfo and lays out its
 * Message list as title, content and send time. The adapter works on the same list object given to
 * its constructor, so updateItem changes that list too. Callers register clicks through the public
 * itemClickListener and itemMoreListener fields, which each holder checks on every tap.
 */
package ui.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.welvelix.chatai.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import hg.RecordInfo;
import xyz.fenvaria.messenger.R;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public final List<RecordInfo> historyItems;
    public ItemClickListener itemClickListener;
    public MoreClickListener itemMoreListener;
    public final String tag;

    /**
     * The raw list is stored without copying, so the caller and the adapter share it, and it must
     * hold only RecordInfo items.
     */
    public HistoryAdapter(@Nullable String tag, ArrayList historyItems) {
        this.historyItems = historyItems;
        this.tag = tag;
    }


    /**
     * Replaces the shown records with the loaded ones (a null result leaves none); the caller
     * notifies.
     */
    public void updateItem(List<RecordInfo> records) {
        historyItems.clear();
        if (records != null) {
            historyItems.addAll(records);
        }
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // A non-null tag narrows the card to 60% of the screen width, e.g. 648 px on a 1080 px
        // screen; a null tag keeps the layout's own width.
        if (tag != null) {
            ViewGroup.LayoutParams layoutParams = holder.card_container.getLayoutParams();
            layoutParams.width = (int) (1.0d * ScreenUtils.getScreenWidth() * 0.6d);
            holder.card_container.setLayoutParams(layoutParams);
        }
        // The content view is 85% of the screen width, e.g. 918 px on a 1080 px screen.
        holder.tvContent.setWidth((int) (1.0d * ScreenUtils.getScreenWidth() * 0.85d));//item的内容长度
        List<Message> items = historyItems.get(position).messages;
        long date = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // One message goes into the title, and the content shows the no_answer text. With two or
        // more, the first goes into the content and all later ones, joined with no separator, into
        // the title, e.g. ["Q","A","B"] gives content "Q" and title "AB". With no messages neither
        // view is set, so a recycled holder keeps its old text.
        if (items.size() > 0) {
            if (items.size() == 1) {
                holder.tvTitle.setText(items.get(0).getMsg());
                holder.tvContent.setText(R.string.no_answer);
            } else {
                holder.tvContent.setText(items.get(0).getMsg());
                for (int i = 1; i < items.size(); i++) {
                    stringBuilder.append(items.get(i).getMsg());
                }
                holder.tvTitle.setText(stringBuilder);
            }
            // The row's time comes from the first message's send date; an empty list leaves 0,
            // which is still formatted.
            date = items.get(0).getSendDate();
        }

        // The pattern uses the device's default locale and time zone and is built again on each
        // bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.tvDate.setText(format.format(date));
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick2(int position);
    }

    public interface MoreClickListener {
        void onMoreClick(int position, View anchor);
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView tvTitle, tvContent, tvDate;
        public final RelativeLayout card_container;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            card_container = itemView.findViewById(R.id.ll_history_container);
            tvTitle = itemView.findViewById(R.id.tv_history_title);
            final ImageView ivMore = itemView.findViewById(R.id.ic_history_more);
            tvContent = itemView.findViewById(R.id.tv_history_content);
            tvDate = itemView.findViewById(R.id.tv_history_date);

            // All five views share this one handler, and onClick tells them apart by view id.
            ivMore.setOnClickListener(HistoryViewHolder.this);
            tvTitle.setOnClickListener(HistoryViewHolder.this);
            tvContent.setOnClickListener(HistoryViewHolder.this);
            tvDate.setOnClickListener(HistoryViewHolder.this);
            card_container.setOnClickListener(HistoryViewHolder.this);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            // The more icon passes getAbsoluteAdapterPosition and the tapped view; the other four
            // views pass getBindingAdapterPosition. A null listener or a NO_POSITION result drops
            // the tap.
            switch (view.getId()) {
                case R.id.ic_history_more:
                    if (itemMoreListener != null) {
                        int adapterPosition = getAbsoluteAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        itemMoreListener.onMoreClick(adapterPosition, view);
                    }
                    break;
                case R.id.tv_history_title:
                case R.id.tv_history_content:
                case R.id.tv_history_date:
                case R.id.ll_history_container:
                    if (itemClickListener != null) {
                        int adapterPosition = getBindingAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        itemClickListener.onItemClick2(adapterPosition);
                    }
                    break;
            }
        }
    }
}
