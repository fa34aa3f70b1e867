/*
 * Developer screen for testing pro licensing, built as a list of rows that share one click
 * listener and one toggle listener. Clicks dispatch on the row id: one clears the stored license
 * and purchase data, and two others open the pro upgrade and pro promotion screens. The toggle row
 * writes an enable_pro_status flag into app_config preferences after each switch, and onCreate
 * reads the same key to set its initial state, so the value survives leaving the screen. After the
 * rows are added and the adapter is attached, the status bar is made opaque light gray.
 */
package com.welvelix.ui.activity.developer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;
import app.licensing.LicenseManager;
import license.ids.PurchaseDataStore;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.util.AppUtils;
import com.welvelix.ui.activity.ProLicenseUpgradeActivity;
import com.welvelix.ui.activity.ProPromotionActivity;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;

public class DeveloperProSettingActivity extends AppCompatActivity {

    /**
     * Shared by every operation row; it dispatches on the id each row was constructed with, not on
     * its list position.
     */
    public final ThinkListItemView.OnThinkItemClickListener itemClickListener = new ThinkListItemView.OnThinkItemClickListener() {
        @Override
        public void onThinkItemClick(ThinkListItemView view, int position, int viewId) {
            Context ctx = DeveloperProSettingActivity.this;
            switch (viewId) {
                case 2: {
                    // Clears the default license record and the stored previous purchase data by
                    // writing null to each, then confirms with a toast.
                    LicenseManager.saveLicenseInfo("default", null);
                    PurchaseDataStore.prefs.setString(AppContextHolder.appContext, "previous_active_purchase_data_default", null);
                    Toast.makeText(ctx.getApplicationContext(), "Reset Pro Successfully!", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 4: {
                    ThLogger log = ProLicenseUpgradeActivity.LOG;
                    ctx.startActivity(new Intent(ctx, ProLicenseUpgradeActivity.class));
                    break;
                }
                case 5: {
                    ctx.startActivity(new Intent(ctx, ProPromotionActivity.class));
                    break;
                }
            }
        }
    };

    public final ThinkListItemViewToggle.ToggleButtonListener toggleListener = new ThinkListItemViewToggle.ToggleButtonListener() {
        @Override
        public boolean beforeToggleButtonSwitched(View view, int i, int position, boolean isChecked) {
            // Returns true for every switch, with no check before it.
            return true;
        }

        @Override
        public void afterToggleButtonSwitched(View view, final int i, int position, boolean isChecked) {
            // Case 1 stores the checked state under enable_pro_status, the key onCreate reads for
            // the toggle's starting state, so the setting persists across visits.
            switch (position) {
                case 1: {
                    SharedPreferences prefs = getSharedPreferences("app_config", Context.MODE_PRIVATE);
                    // When no preferences object is returned, the switch still changes on screen
                    // but nothing is saved.
                    SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                    if (editor != null) {
                        final String key = "enable_pro_status";
                        editor.putBoolean(key, isChecked);
                        editor.apply();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_online);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.developer_mode_fun_pro_setting));
        findViewById(R.id.iv_settings_back).setOnClickListener(v -> finish());

        List<ThinkListItemView> thinkViewList = new ArrayList<>();
        ThinkList thinkList = findViewById(R.id.tlv_online);
        ThinkListAdapter mSettingsAdapter = new ThinkListAdapter(thinkViewList);

        // Rows appear in the order added: reset, unsubscribe/restore, pro toggle, upgrade page,
        // free trial page.
        ThinkListItemViewOperation resetUser = new ThinkListItemViewOperation(this, 2,
                getResources().getString(R.string.developer_pro_reset));
        resetUser.setThinkItemClickListener(itemClickListener);
        thinkViewList.add(resetUser);

        ThinkListItemViewOperation showUpgradePage = new ThinkListItemViewOperation(this, 3,
                getResources().getString(R.string.developer_pro_Open_Unsubscribe_Restore));
        showUpgradePage.setThinkItemClickListener(itemClickListener);
        thinkViewList.add(showUpgradePage);

        SharedPreferences prefs = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        ThinkListItemViewToggle toggleItemView = new ThinkListItemViewToggle(
                this, getResources().getString(R.string.developer_pro_enable), 1,
                prefs != null && prefs.getBoolean("enable_pro_status", false));
        toggleItemView.setToggleButtonClickListener(toggleListener);
        thinkViewList.add(toggleItemView);

        // showUpgradePage is reassigned for each new row; earlier rows were already added to the
        // list, so the reuse loses nothing.
        showUpgradePage = new ThinkListItemViewOperation(this, 4, "Show Pro Upgrade Page");
        showUpgradePage.setThinkItemClickListener(itemClickListener);
        thinkViewList.add(showUpgradePage);

        showUpgradePage = new ThinkListItemViewOperation(this, 5, "Open Pro Free Trial Page");
        showUpgradePage.setThinkItemClickListener(itemClickListener);
        thinkViewList.add(showUpgradePage);

        thinkList.setAdapter(mSettingsAdapter);
        final Window window = getWindow();
        int statusBarColor = getResources().getColor(R.color.gray_F4F6F5);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
        AppUtils.setFullscreenLayout(getWindow(), false);
        // setSystemUiVisibility replaces every earlier visibility flag on the decor view with just
        // the light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
