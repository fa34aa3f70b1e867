/*
 * Feeds a list of security questions to a dropdown, drawing each row from the list item layout,
 * and marks the one row whose index matches the stored selection; moving the selection redraws all
 * rows.
 */
package xyz.fenvaria.messenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

/**
 * Rows of the security question dropdown; the selected row shows its check mark.
 */
public class QuestionsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SecurityQuestionInfo> mQuestions;
    /**
     * -1 matches no row index, so no check mark shows until a selection is set.
     */
    private int mSelectPosition = -1;

    public QuestionsAdapter(Context context, List<SecurityQuestionInfo> questions) {
        mContext = context;
        mQuestions = questions;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // Every row is redrawn so that the old row loses its mark and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return mQuestions == null ? 0 : mQuestions.size();
    }

    @Override
    public SecurityQuestionInfo getItem(int position) {
        return mQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A recycled row is reused as it is; both of its views are set again below, so nothing
            // of the previous question stays.
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_custom_security_question, parent, false);
        }
        TextView text = view.findViewById(R.id.listText);
        ImageView confirm = view.findViewById(R.id.listConfirm);
        text.setText(getItem(position).getQuestionText());
        // INVISIBLE rather than GONE keeps the mark's space, so the text lines up whether or not a
        // row is checked.
        confirm.setVisibility(position == mSelectPosition ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
