package app.launcher;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HeaderFooterAdapter extends RecyclerView.Adapter {
    public final ArrayList<View> footers;
    public final ArrayList<View> headers;
    public final RecyclerView.Adapter wrappedAdapter;

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        protected EmptyViewHolder(View itemView) {

            super(itemView);
        }
    }

    public HeaderFooterAdapter(ArrayList<View> headers, ArrayList<View> footers, RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        if (headers == null) {
            this.headers = new ArrayList<>();
        } else {
            this.headers = headers;
        }
        if (footers == null) {
            this.footers = new ArrayList<>();
        } else {
            this.footers = footers;
        }
    }

    public int getItemCount() {

        if (this.wrappedAdapter != null) {
            return this.headers.size() + this.footers.size() + this.wrappedAdapter.getItemCount();
        }
        return this.headers.size() + this.footers.size();
    }

    public int getItemViewType(int position) {
        // -1 marks the header view type, -2 the footer view type
        int headersCnt = this.headers.size();
        if (position < headersCnt) {
            return -1;
        }
        if (this.wrappedAdapter != null) {
            int adjPosition = position - headersCnt;
            if (adjPosition < this.wrappedAdapter.getItemCount()) {
                return this.wrappedAdapter.getItemViewType(adjPosition);
            }
        }
        return -2;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headersCnt = this.headers.size();
        if (position < headersCnt) {
            return;
        }
        if (this.wrappedAdapter != null) {  // real data
            int adjPosition = position - headersCnt;
            if (adjPosition < this.wrappedAdapter.getItemCount()) {
                this.wrappedAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new EmptyViewHolder(this.headers.get(0));
        } else if (viewType == -2) {
            return new EmptyViewHolder(this.footers.get(0));
        } else {
            return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }
}
