/*
 * Debug screen that lists license test actions. onCreate sets the layout and the title bar, then
 * buildItemList fills the list with two operation rows and one toggle. The rows share the two
 * listeners created with this activity, and each row carries its own numeric id (3, 1 and 2) next
 * to that shared listener.
 */
package com.welvelix.license.ui.activity;

import android.os.Bundle;

import app.mvp.Presenter;

import ui.base.ThinkActivity;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import license.ids.PurchaseDataStore;

import license2.DebugItemClickListener;
import license2.DebugToggleListener;

import xyz.fenvaria.messenger.R;

public class LicenseDebugActivity extends ThinkActivity<Presenter> {

    public static final int DEFAULT_TYPE = 0;

    /**
     * One instance of each listener serves all rows, and each is built with a reference to this
     * activity.
     */
    public final DebugItemClickListener itemClickListener = new DebugItemClickListener(this);
    public final DebugToggleListener toggleClickListener = new DebugToggleListener(this);

    public final void buildItemList() {
        List<ThinkListItemView> thinkItemList = new ArrayList<>();

        ThinkListItemViewOperation demoPurchaseOpItem = new ThinkListItemViewOperation(this, 3, "Open demo purchase page");
        demoPurchaseOpItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(demoPurchaseOpItem);

        ThinkListItemViewOperation consumeItem = new ThinkListItemViewOperation(this, 1, "Consume all in app purchases");
        consumeItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(consumeItem);

        // The toggle starts from the preference stored under the key written here, or false when
        // it was never set.
        ThinkListItemViewToggle alwaysCheckLicenseToggle = new ThinkListItemViewToggle(this, "Always Check Downgrade When Enter Main UI", 2, PurchaseDataStore.prefs.getBoolean(this, "always_check_license_when_enter_main_ui ", false));
        alwaysCheckLicenseToggle.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(alwaysCheckLicenseToggle);

        ThinkList thinkList = findViewById(R.id.tlv_data);
        // Clears views left from any earlier build before the new adapter is set.
        thinkList.removeAllViews();

        ThinkListAdapter thinkListAdapter = new ThinkListAdapter(thinkItemList);
        thinkList.setAdapter(thinkListAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls here and in buildItemList, which
        // would otherwise return null.
        setContentView(R.layout.activity_license_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, "App License Debug");
        titleBarConfigure.setBackButton(v -> finish());
        titleBarConfigure.update();

        buildItemList();
    }
}
