/*
 * Shows a single-choice list of pattern options, each with a text and a checkbox, where only the
 * row at mCurrentPosition is drawn checked. A tap on a row or on its checkbox ends in selectItem.
 * That method stores the new position, passes the item to the OnItemClickListener and redraws
 * every row. setData replaces the options without resetting the position, so the first row is
 * checked until the user picks another.
 */
package xyz.fenvaria.messenger.adapter.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.model.PattenModel;

public class PrivateSelectPatternAdapter extends RecyclerView.Adapter<PrivateSelectPatternAdapter.ViewHolder> {
    private final List<PattenModel> modelList = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Index of the chosen option; only selectItem changes it.
     */
    private int mCurrentPosition = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_pattern, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PattenModel pattenModel = modelList.get(position);
        if (pattenModel != null) {
            // This value from the model is overwritten two lines down, so the check mark depends
            // on mCurrentPosition alone.
            holder.checkBox.setChecked(pattenModel.isCheck());
            holder.tvContent.setText(pattenModel.getStringRes());
            holder.checkBox.setChecked(mCurrentPosition == position);
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(this::selectItem);
            // Sends checkbox taps through the row's click, so both reach selectItem, and its
            // rebind sets the checkbox from mCurrentPosition.
            checkBox.setOnClickListener(v -> {
                clickView(itemView, v);
            });
        }

        // forwards a click on the checkbox to the whole row
        private void clickView(View itemView, View v) {
            itemView.performClick();
        }

        private void selectItem(View v) {
            // Absolute position is used here. A click during a layout change can give NO_POSITION,
            // and such a click is ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mCurrentPosition = position;
            if (listener != null) {
                listener.onItemClick(modelList.get(mCurrentPosition));
            }
            // A full rebind is needed because the previous position is not stored, so the old row
            // can only be unchecked by redrawing all rows.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PattenModel item);
    }

    public void setData(List<PattenModel> dataList) {
        // Copies the entries, and mCurrentPosition stays as it was even if the new list is
        // shorter.
        this.modelList.clear();
        this.modelList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
