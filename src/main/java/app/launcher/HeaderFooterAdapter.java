/*
 * Wraps another adapter, placing fixed header views before its rows and footer views after them.
 * Positions run through the headers, then the wrapped rows, then the footers. Negative view types
 * name each header or footer so that onCreateViewHolder can hand back its view, while non-negative
 * types pass through to the wrapped adapter.
 */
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
            // A null wrapped adapter is allowed and counts as zero rows.
            return this.headers.size() + this.footers.size() + this.wrappedAdapter.getItemCount();
        }
        return this.headers.size() + this.footers.size();
    }

    public int getItemViewType(int position) {
        // Header i has view type -1 - i and footer i has -1 - headers.size() - i, so each gets its own view
        int headersCnt = this.headers.size();
        if (position < headersCnt) {
            return -1 - position;
        }
        if (this.wrappedAdapter != null) {
            int adjPosition = position - headersCnt;
            if (adjPosition < this.wrappedAdapter.getItemCount()) {
                return this.wrappedAdapter.getItemViewType(adjPosition);
            }
        }
        // For example, with 2 headers, 3 rows and 1 footer, position 5 gives -1 - 5 + 3 = -3, and
        // onCreateViewHolder maps -3 to index 2, which is past both headers, so it is footer 0.
        return -1 - position + (this.wrappedAdapter != null ? this.wrappedAdapter.getItemCount() : 0);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headersCnt = this.headers.size();
        if (position < headersCnt) {
            // Header and footer views are used exactly as given, and nothing is bound to them.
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
        // The wrapped adapter's view types must be non-negative, or they would be read as header
        // or footer indexes.
        if (viewType < 0 && -1 - viewType < this.headers.size()) {
            return new EmptyViewHolder(this.headers.get(-1 - viewType));
        } else if (viewType < 0) {
            return new EmptyViewHolder(this.footers.get(-1 - viewType - this.headers.size()));
        } else {
            return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }
}
