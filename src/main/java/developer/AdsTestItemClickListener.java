package developer;

import android.content.Intent;

import com.velvotra.director.activity.AdsDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.ui.activity.developer.DeveloperAdsTestActivity;

public final class AdsTestItemClickListener implements ThinkListItemView.OnThinkItemClickListener {

    public final DeveloperAdsTestActivity activity;

    public AdsTestItemClickListener(DeveloperAdsTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThinkItemClick(ThinkListItemView thinkListItemView, int position, int index) {
        // Only the "Show Test Banner" row (id 7) opens the ads debug screen. Other ids and the position are ignored.
        switch (index) {
            case 7:
                activity.startActivity(new Intent(activity, AdsDebugActivity.class));
                break;
        }
    }
}
