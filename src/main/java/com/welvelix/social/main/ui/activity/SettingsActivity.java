/*
 * Settings screen with a title bar whose back button closes through SettingsCloseListener, and a
 * general list bound to a ThinkListAdapter. The adapter gets its item list at construction.
 */
package com.welvelix.social.main.ui.activity;

import android.os.Bundle;

import presenter.PresenterActivity;

import ui.callback.SettingsCloseListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.presenter.SettingsPresenter;

import registry.HandlesWith;

import java.util.ArrayList;

import xyz.fenvaria.messenger.R;

@HandlesWith(SettingsPresenter.class)
public class SettingsActivity extends PresenterActivity<SettingsPresenter> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitleRes(TitleBar.TitleMode.View, xyz.fenvaria.messenger.shared.R.string.settings);
        configure.setBackButton(
                new SettingsCloseListener(this));
        configure.update();

        ArrayList itemList = new ArrayList<>();
        ThinkListAdapter mAdapter = new ThinkListAdapter(itemList);

        // The list's id comes from a different R class than the layout. That layout must contain a
        // view with this id, or setAdapter fails on a null list.
        ThinkList thinkGeneralList = (ThinkList) findViewById(text.messenger.sms.messaging.mms.R.id.tl_general);
        thinkGeneralList.setAdapter(mAdapter);
    }
}
