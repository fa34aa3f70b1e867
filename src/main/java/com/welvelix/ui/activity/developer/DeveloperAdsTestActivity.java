/*
 * Developer screen that shows which ad mediation SDK the ads manager uses and offers a row that
 * triggers a test banner through the shared click listener. The rows go into a list that is handed
 * to the adapter before they are added. After that, the adapter is attached to the list view and
 * the status bar is styled.
 */
package com.welvelix.ui.activity.developer;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import developer.AdsTestItemClickListener;
import ads.appopen.MaxAdapter;
import xyz.fenvaria.messenger.R;

public class DeveloperAdsTestActivity extends AppCompatActivity {

    /**
     * Created with the activity and attached only to the banner row, whose id is 7.
     */
    public final AdsTestItemClickListener itemClickListener = new AdsTestItemClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_ads_test);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.developer_test_ads));
        findViewById(R.id.iv_settings_back).setOnClickListener(v -> finish());

        List<ThinkListItemView> thinkViewList = new ArrayList<>();
        ThinkList thinkList = findViewById(R.id.tlv_ads);
        ThinkListAdapter mSettingsAdapter = new ThinkListAdapter(thinkViewList);

        AdsManager adsManager = AdsManager.getInstance();

        // Shows Max only when the SDK manager is a MaxAdapter; any other manager type is labelled
        // Admob.
        String mediaName = "Admob";
        if (adsManager.adSdkManager instanceof MaxAdapter) {
            mediaName = "Max";
        }
        // No click listener is set on this row; it just carries the mediation name as its value.
        ThinkListItemViewOperation mediationName = new ThinkListItemViewOperation(this, 1, "Mediation");
        mediationName.setValue(mediaName);
        thinkViewList.add(mediationName);

        ThinkListItemViewOperation showBanner = new ThinkListItemViewOperation(this, 7, "Show Test Banner");
        showBanner.setThinkItemClickListener(itemClickListener);
        thinkViewList.add(showBanner);

        thinkList.setAdapter(mSettingsAdapter);
        final Window window = getWindow();
        int statusBarColor = getResources().getColor(R.color.gray_F4F6F5);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
        AppUtils.setFullscreenLayout(getWindow(), false);
        // setSystemUiVisibility replaces all visibility flags on the decor view with the
        // light-status-bar flag, which asks for dark icons over the gray bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
