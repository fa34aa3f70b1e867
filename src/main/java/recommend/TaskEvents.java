/*
 * Lists suggestion strings in a RecyclerView, one text row each, and reports a tapped row's
 * adapter position to listener. The constructor starts with an empty list; callers replace or fill
 * suggestions and must notify the adapter, since getItemCount and onBindViewHolder read the field
 * directly.
 */
package recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;

public final class TaskEvents extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not final, so callers can swap in a new list; the adapter reads whichever list is set at
     * bind time.
     */
    public List<String> suggestions;
    /**
     * Null means taps are ignored.
     */
    public SuggestClickListener listener;

    public TaskEvents() {
        this.suggestions = new ArrayList<>();
    }

    public interface SuggestClickListener {
        void onClick(int position);
    }

    public final class SuggestViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);

            // The position is read at tap time and NO_POSITION is dropped, which covers rows being
            // removed or not yet laid out.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    final int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_expert_suggest, parent, false);

        return new SuggestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SuggestViewHolder suggestViewHolder = (SuggestViewHolder) holder;
        // Fails with IndexOutOfBoundsException if suggestions shrank without the adapter being
        // notified.
        final String suggest = this.suggestions.get(position);

        suggestViewHolder.titleView.setText(suggest);
    }

    @Override
    public final int getItemCount() {
        return this.suggestions.size();
    }
}
