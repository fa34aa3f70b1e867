/*
 * Shows a list of StringTriple items in a RecyclerView, with one view_recommend row per item. In
 * each item, second is the title, third is the description, and first selects the icon. Because
 * items is a public mutable list that is read directly on every bind, callers that replace or
 * change it must notify the adapter themselves.
 */
package recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.expert.StringTriple;
import xyz.fenvaria.messenger.R;

public final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemListener listener;
    public List<StringTriple> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder and
        // there is a single view type.
        ViewHolder viewHolder = (ViewHolder) holder;
        StringTriple item = items.get(position);
        viewHolder.title.setText(item.second);
        viewHolder.description.setText(item.third);

        // A null first throws NullPointerException in this string switch, and a key outside the
        // eight cases sets no icon, so a recycled row keeps its previous item's icon.
        switch (item.first) {
            case "translation":
                viewHolder.icon.setImageResource(R.drawable.ic_translation);
                break;
            case "life":
                viewHolder.icon.setImageResource(R.drawable.ic_life);
                break;
            case "email":
                viewHolder.icon.setImageResource(R.drawable.ic_email);
                break;
            case "write":
                viewHolder.icon.setImageResource(R.drawable.ic_write);
                break;
            case "social":
                viewHolder.icon.setImageResource(R.drawable.ic_social);
                break;
                case "business":
                viewHolder.icon.setImageResource(R.drawable.ic_business);
                break;
                case "fun":
                viewHolder.icon.setImageResource(R.drawable.ic_fun);
                break;
            case "travel":
                viewHolder.icon.setImageResource(R.drawable.ic_travel);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recommend, parent, false);
        return new ViewHolder(view);
    }

    public interface ItemListener {

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;
        public final TextView title;
        public final TextView description;

        public ViewHolder(View view) {
            super(view);
            // The icon and title ids come from a different generated R class than the layout and
            // the description id, and all three must exist in view_recommend or findViewById
            // returns null.
            this.icon = view.findViewById(text.messenger.sms.messaging.mms.R.id.iv_icon);
            this.title = view.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
            this.description = view.findViewById(R.id.tv_describe);
            // Setting any listener makes the row clickable, even though this one has an empty
            // body.
            view.setOnClickListener(v -> {
            });
        }
    }
}
