/*
 * Shows a searchable list of installed apps. onCreate builds the title bar with one search button,
 * the recycler view, the loading view and the action button, then asks the presenter to load
 * installed apps, which report back through showProgress and showAppList. The title bar's mode
 * listener and onBackPressed work together so that Back first leaves search mode, and that also
 * clears the search. searchQuery is reapplied as a filter whenever a new list arrives.
 */
package com.welvelix.social.main.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.launcher.AppListAdapter;

import presenter.PresenterActivity;

import ui.callback.AppAddCloseListener;
import ui.callback.AppAddSaveListener;
import ui.callback.AppAddTitleBarCallback;
import ui.callback.AppAddTitleBarListener;
import ui.callback.AppAddViewModeListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.presenter.AppAddPresenter;

import contract.AppAddContract;
import contract.AppAddView;

import app.concurrent.ThLogger;

import app.usage.SortableAppKey;

import registry.HandlesWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.fenvaria.messenger.R;

@HandlesWith(AppAddPresenter.class)
public class AppAddActivity extends PresenterActivity<AppAddContract> implements AppAddView {
    public static final ThLogger logger = new ThLogger("SocialAppAddActivity");
    public final HashMap appCache = new HashMap();
    public TitleBar titleBar;
    public ThinkRecyclerView appRecyclerView;
    public AppListAdapter appAdapter;
    public LinearLayout loadingView;
    public Button actionButton;
    /**
     * Current search text, or null outside search mode. showAppList reapplies it, so a list that
     * arrives during a search comes up already filtered.
     */
    public String searchQuery;
    /**
     * Keeps the adapter's filter in step with the title bar. Going back to View mode drops the
     * search. Search mode only logs, and any other mode is logged as an error.
     */
    public final TitleBar.ModeChangeListener titleListener = new TitleBar.ModeChangeListener() {
        @Override
        public void onTitleModeChanged(TitleBar.TitleMode mode) {
            if (mode == TitleBar.TitleMode.View) {
                // Clearing the field fires SearchTextWatcher, which filters with "". The next two
                // lines then reset the query to null and clear the filter.
                titleBar.setSearchText(null);
                searchQuery = null;
                appAdapter.filter.filter(null);
            } else if (mode == TitleBar.TitleMode.Search) {
                logger.logDebug("onTitle Mode changed to search");
            } else {
                logger.logError("Should not changed to this mode: " + mode, null);
            }
        }
    };

    /**
     * One instance for each activity, handed to the adapter in onCreate.
     */
    public final AppListAdapter.SelectionListener adapterListener = new AppSelectionListener(this);

    /** The adapter's selection listener; the adapter reaches the screen's picks through outer. */
    public static final class AppSelectionListener implements AppListAdapter.SelectionListener {
        public final AppAddActivity outer;

        public AppSelectionListener(AppAddActivity outer) {
            this.outer = outer;
        }
    }

    @Override
    public void showProgress() {
        appRecyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppList(List<SortableAppKey> apps) {
        logger.logDebug("==> showAppList");

        loadingView.setVisibility(View.GONE);
        appRecyclerView.setVisibility(View.VISIBLE);

        // The full list and the filtered list start as the same list, so with no query every app
        // is shown until a filter runs.
        appAdapter.allApps = apps;
        appAdapter.filteredApps = apps;
        appAdapter.notifyDataSetChanged();

        // A null or empty query leaves the whole list. A query such as "cal" that was typed before
        // loading finished is applied here to the fresh data.
        if (!TextUtils.isEmpty(searchQuery)) {
            appAdapter.filter.filter(searchQuery);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // In search mode the first Back only switches to View mode, which clears the search
        // through titleListener. A second Back closes the screen.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        setContentView(R.layout.activity_app_add);

        ArrayList<TitleBar.TitleButtonInfo> titleButtons = new ArrayList<>();
        TitleBar.TitleButtonInfo searchButton = new TitleBar.TitleButtonInfo(
                new TitleBar.IconResHolder(R.drawable.th_ic_vector_search),
                new TitleBar.NameResHolder(R.string.search),
                new AppAddTitleBarListener(this));
        titleButtons.add(searchButton);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View,
                getString(R.string.text_add_app));
        // The search button is the only button shown in View mode.
        titleBar.viewButtonItems =
                titleButtons;
        configure.setBackButton(
                new AppAddCloseListener(this));
        titleBar.searchListener =
                new AppAddTitleBarCallback(this);
        titleBar.searchModeViews.exitButton.setOnClickListener(
                new AppAddViewModeListener(this));
        // Mode switches, including the one from onBackPressed, reach titleListener through this,
        // which resets the search.
        titleBar.modeChangeListener = titleListener;
        configure.update();

        appRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_notification_apps);
        appRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appRecyclerView.setLayoutManager(layoutManager);

        appAdapter = new AppListAdapter(AppAddActivity.this);
        appAdapter.listener = adapterListener;

        loadingView = findViewById(R.id.ll_loading);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new AppAddSaveListener(this));
        appRecyclerView.setAdapter(appAdapter);

        // Loading starts last because showAppList writes straight into appAdapter and loadingView,
        // and both must already exist.
        getPresenter().loadInstalledApps(getPackageManager());
    }
}
