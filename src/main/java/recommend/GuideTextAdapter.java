/*
 * Shows a list of ExpertInfo entries as cards in a RecyclerView and reports taps back by adapter
 * position. onCreateViewHolder inflates one card layout per row, and onBindViewHolder fills it
 * from the ExpertInfo at that position. The background image is chosen by matching the entry's
 * name. The card tint, title, greeting and pro badge come from the entry's other fields. Callers
 * fill expertInfos and set listener directly, since the adapter has no setters and does not notify
 * itself of changes.
 */
package recommend;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.chatai.ui.bean.ExpertInfo;

import java.util.ArrayList;

import xyz.fenvaria.messenger.R;

public final class GuideTextAdapter extends RecyclerView.Adapter
{
    /**
     * Backing list for the rows, owned by the adapter; callers mutate it in place and must notify
     * the adapter themselves, because getItemCount and onBindViewHolder read it directly.
     */
    public final ArrayList<ExpertInfo> expertInfos = new ArrayList<>();
    /**
     * May stay null, in which case taps on cards are ignored.
     */
    public ExpertClickListener          listener;

    public interface ExpertClickListener
    {
        public void onClick(int position);
    }

    public final class ExpertViewHolder extends RecyclerView.ViewHolder
    {
         public final CardView cardContainer;
         public final TextView titleView;
         public final TextView describeView;
         public final AppCompatImageView proIcon;

        public ExpertViewHolder(View itemView)
        {
            super(itemView);

            cardContainer = (CardView) itemView.findViewById(text.messenger.sms.messaging.mms.R.id.rl_container);
            proIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_pro);
            titleView = (TextView) itemView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
            describeView = (TextView) itemView.findViewById(R.id.tv_describe);

            // One click handler per holder, reading the position at tap time, so it stays correct
            // after the holder is recycled onto another row.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                {
                    final int position = getAbsoluteAdapterPosition();
                    // NO_POSITION appears while the row is being removed or not yet laid out, and
                    // such taps are dropped.
                    if (position != RecyclerView.NO_POSITION)
                    {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.view_expert, parent, false);

        return new ExpertViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ExpertViewHolder expertHolder = (ExpertViewHolder) holder;
        final ExpertInfo        expertInfo  = this.expertInfos.get(position);

        // Names with no matching case keep whatever background a recycled holder had from its
        // previous row, because there is no default branch to reset it.
        switch (expertInfo.name)
        {
            case "Astrologer":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_astorloger_bg);
                break;
            }
            case "Chef":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_chef_bg);
                break;
            }
            case "Developer":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_developer_bg);
                break;
            }
            case "Doctor":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_doctor_bg);
                break;
            }
            case "Interviewer":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_interviewer_bg);
                break;
            }
            case "LanguageExpert":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_language_bg);
                break;
            }
            case "Trainer":
            {
                expertHolder.cardContainer.setBackgroundResource(R.drawable.img_trainer_bg);
                break;
            }
        }
        // The tint is applied on top of the background image; Color.parseColor throws
        // IllegalArgumentException if bgColor is not a colour string it accepts, such as "#RRGGBB"
        // or "#AARRGGBB".
        expertHolder.cardContainer.setCardBackgroundColor(Color.parseColor(expertInfo.bgColor));

        expertHolder.titleView.setText(expertInfo.title);
        expertHolder.describeView.setText(expertInfo.greeting);

        // Both branches set visibility, so a recycled holder never carries a pro badge over from
        // an earlier row.
        if (expertInfo.isPro)
        {
            expertHolder.proIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            expertHolder.proIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount()
    {
        return this.expertInfos.size();
    }
}
