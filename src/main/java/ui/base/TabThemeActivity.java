/*
 * Base activity that first picks a screen orientation from the tablet flag and the portrait
 * setting. If a subclass returns a tab config, it then builds the whole tab UI: the layout, a
 * ViewPager2 joined to a TabLayout by TabLayoutMediator, one page per tab, and a custom view per
 * tab with selected or unselected icon and colours. After that it selects the restored tab or the
 * default one. The TabController made there holds the current tab tag and position. These are
 * saved to and restored from the instance state, and the tag is passed to the pager adapter on
 * pause and resume.
 */
package ui.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.concurrent.ThLogger;
import app.tabs.TabController;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.ThTabView;
import com.welvelix.common.util.AppUtils;

import java.util.ArrayList;

import xyz.fenvaria.messenger.shared.R;

/**
 * Base activity that applies the orientation rules and, when a tab descriptor is given,
 * builds the tab pages.
 */
public abstract class TabThemeActivity extends BaseActivity {
    private final ThemeActivityDelegate mThemeActivityDelegate;
    /**
     * Last resource id passed to setTheme.
     */
    private int mConfiguredThemeResId;
    /**
     * Stays null until onCreate gets a non-null descriptor. The lifecycle hooks below check it
     * before use.
     */
    private TabController mTabActivityDelegate;

    /**
     * Checked each time a theme is set.
     *
     * @return true by default.
     */
    public boolean needSetTheme() {
        return true;
    }

    public int getConfiguredThemeResId() {
        return mConfiguredThemeResId;
    }

    /**
     * Decide whether this activity will be forced into portrait mode on phones.
     *
     * @return By default, activity is forced into portrait mode. This method should be overridden to opt out of portrait mode.
     */
    public boolean forcePortraitInPhones() {
        return true;
    }

    /**
     * @return Return a {@link TabController.TabConfig} to configure the tabs. If null is returned, no tabs will be initialized.
     */
    public TabController.TabConfig getTabDescriptor() {
        return null;
    }

    /**
     * The tabs back-bone.
     *
     * @return the tab controller created in {@link #onCreate(Bundle)}.
     *
     * @throws IllegalStateException If {@link #onCreate(Bundle)} was not called or {@link
     *                               #getTabDescriptor()}
     *                               returned null.
     */
    public TabController getTabActivityDelegate() {
        if (mTabActivityDelegate == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when" +
                    " getTabDescriptor returns valid value!");
        }

        return mTabActivityDelegate;
    }

    public TabThemeActivity() {
        mThemeActivityDelegate = new ThemeActivityDelegate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate, so it is in place before any
        // content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        boolean forcePortrait = forcePortraitInPhones();
        // Reading the field initializes AppUtils
        ThLogger appUtilsLog = AppUtils.LOG;
        // Tablets always keep an unspecified orientation. Phones are locked to portrait only when
        // forcePortraitInPhones returns true.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (forcePortrait) {
            // On API level 26, portrait is not locked even when asked for; the orientation is left
            // unspecified.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        TabController.TabConfig descriptor = getTabDescriptor();

        if (descriptor != null) {
            // The controller is stored before the UI is built, so getTabActivityDelegate returns
            // it from here on.
            TabController delegate = new TabController(this, descriptor);
            mTabActivityDelegate = delegate;
            // A new icon list is made each time and filled in the same order as the adapter's
            // pages.
            delegate.tabIcons = new ArrayList<>();
            TabController.TabSettings config = delegate.config;
            FragmentActivity activity = delegate.activity;
            // The layout must contain the pager and tab layout ids the config names. Otherwise the
            // lookups below return null and the calls on them fail.
            activity.setContentView(config.getLayoutResId());
            delegate.viewPager = (ViewPager2) activity.findViewById(config.getViewPagerId());
            // When not scrollable, swiping is turned off and the listener below, by returning
            // true, takes every touch that reaches the pager.
            delegate.viewPager.setUserInputEnabled(config.isScrollable());
            if (!config.isScrollable()) {
                // Swallow touches that reach the pager itself
                delegate.viewPager.setOnTouchListener((v, event) -> true);
            }
            // A limit equal to the tab count keeps every page alive next to the current one
            // instead of destroying pages that scroll out of view.
            delegate.viewPager.setOffscreenPageLimit(config.getTabCount());
            TabController.TabPagerAdapter pagerAdapter = delegate.pagerAdapter = new TabController.TabPagerAdapter(activity);
            delegate.viewPager.setAdapter(pagerAdapter);
            TabLayout tabLayout = delegate.tabLayout = (TabLayout) activity.findViewById(config.getTabLayoutId());

            // Let tab views draw outside their bounds
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            tabStrip.setClipChildren(false);
            tabStrip.setClipToPadding(false);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                tabView.setClipToPadding(false);
                tabView.setClipChildren(false);
            }
            if (!config.showIndicator()) {
                // A zero indicator height hides the line under the selected tab.
                delegate.tabLayout.setSelectedTabIndicatorHeight(0);
            }
            // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter
            // reports a change. Its configure callback is empty because custom views are set
            // later.
            new TabLayoutMediator(delegate.tabLayout, delegate.viewPager, true, (tab, position) -> {
            }).attach();
            delegate.tabLayout.addOnTabSelectedListener(delegate.tabSelectedListener);
            delegate.tabLayout.setBackgroundColor(config.getTabBackgroundColor());
            delegate.tabLayout.setSelectedTabIndicatorColor(config.getIndicatorColor());
            if (savedInstanceState != null) {
                // Reads back the keys written in onSaveInstanceState. Without saved state, the
                // controller's initial tag and position stay.
                delegate.currentTabTag = savedInstanceState.getString("current_tab_tag");
                delegate.currentTabPosition = savedInstanceState.getInt("current_tab_position");
            }
            // Read before any tabs exist, so changes the selection listener makes while tabs are
            // created do not affect which tab is restored.
            int savedPosition = delegate.currentTabPosition;
            for (TabController.TabSpec tabInfo : config.getTabs()) {
                String tag = tabInfo.tag;
                // Icons and page entries are added in the same order, so index i in tabIcons
                // matches page i and tab i.
                delegate.tabIcons.add(tabInfo.icon);
                delegate.pagerAdapter.pages.add(new TabController.TabPagerAdapter.PageEntry(tabInfo.fragmentClass, tag, tabInfo.arguments));
            }
            // This notification makes the mediator create one tab per page. That is why the custom
            // views can only be set after this call.
            delegate.pagerAdapter.notifyDataSetChanged();

            int tabCount = delegate.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = delegate.tabLayout.getTabAt(i);
                if (tab != null) {
                    ThTabView view = new ThTabView(activity);
                    if (!config.showIcon()) {
                        view.iconView.setVisibility(View.GONE);
                    }
                    TabController.TabIcon tabIcon = delegate.tabIcons.get(i);
                    if (!config.showTitle()) {
                        view.titleView.setVisibility(View.GONE);
                    } else {
                        view.setTitleText(tabIcon.getLabel());
                    }
                    // Only the tab at currentTabPosition gets the selected icon and colour; every
                    // other tab gets the unselected ones. One colour tints both the icon and the
                    // title.
                    if (delegate.currentTabPosition == i) {
                        view.setIcon(tabIcon.getSelectedIcon());
                        int selectedColor = config.getSelectedColor();
                        view.setIconColorFilter(selectedColor);
                        view.setTitleTextColor(selectedColor);
                    } else {
                        view.setIcon(delegate.tabIcons.get(i).getUnselectedIcon());
                        int unselectedColor = config.getUnselectedColor();
                        view.setIconColorFilter(unselectedColor);
                        view.setTitleTextColor(unselectedColor);
                    }
                    tab.setCustomView(view);
                }
            }
            // A negative saved position falls back to the default; for example, -1 with a default
            // of 2 selects tab 2. For a position outside the tab range, getTabAt returns null and
            // no tab is selected.
            int position = savedPosition < 0 ? config.getDefaultPosition() : savedPosition;
            TabLayout.Tab selectedTab = delegate.tabLayout.getTabAt(position);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }

    @Override
    public void onPause() {
        if (mTabActivityDelegate != null) {
            TabController.logger.logDebug("==> onDeActive");
            // Tells the adapter the current tab tag before the activity pauses. onResume does the
            // same after super.onResume.
            mTabActivityDelegate.pagerAdapter.notifyTabState(mTabActivityDelegate.currentTabTag);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mTabActivityDelegate != null) {
            TabController.logger.logDebug("==> onActive");
            mTabActivityDelegate.pagerAdapter.notifyTabState(mTabActivityDelegate.currentTabTag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        if (mTabActivityDelegate != null) {
            // Uses the same keys onCreate reads, so the selected tab survives recreation.
            outBundle.putString("current_tab_tag", mTabActivityDelegate.currentTabTag);
            outBundle.putInt("current_tab_position", mTabActivityDelegate.currentTabPosition);
        }

        super.onSaveInstanceState(outBundle);
    }

    @Override
    public void setTheme(int resId) {
        // The theme delegate leaves the resource id unchanged
        needSetTheme();

        // Whatever needSetTheme returns, the id is stored and applied, so getConfiguredThemeResId
        // always gives the last value set.
        mConfiguredThemeResId = resId;

        super.setTheme(mConfiguredThemeResId);
    }
}
