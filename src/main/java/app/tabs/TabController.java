/*
 * Connects a TabLayout with a ViewPager2 of tab fragments and tracks which tab is selected. A
 * caller's TabConfig is kept as is when it is already a TabSettings; otherwise it is wrapped so
 * that the TabSettings color defaults resolve against the activity. The selection listener
 * switches each tab's custom view between its selected and unselected icon and color, and stores
 * the selected position and that page's tag in public fields. TabPagerAdapter builds each page's
 * fragment from a PageEntry and finds live fragments by scanning the FragmentManager for
 * TabFragment instances.
 */
package app.tabs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;
import java.util.List;

import app.concurrent.ThLogger;
import theme.ThemeUtils;
import xyz.fenvaria.messenger.R;

public final class TabController {

    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    public final FragmentActivity activity;
    public final TabSettings config;
    /**
     * The listener indexes this by tab position, so it needs one entry per tab in tab order, set
     * before any tab event fires.
     */
    public ArrayList<TabIcon> tabIcons;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Each callback reads pages by tab position, so the page order must match the tab order, and
     * the adapter must be set before the listener is attached.
     */
    public TabPagerAdapter pagerAdapter;
    public String currentTabTag = null; // The current fragment tag name
    public int currentTabPosition = -1; // The selected tab position, or -1 when none are selected
    /**
     * The handler is bound to the main looper, so work posted to it, such as the ready check in
     * TabFragment.onViewCreated, runs on the UI thread after the current frame's work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<TabSelectionListener> listeners = new ArrayList<>();
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            logger.logDebug("==> onTabSelected, position: " + position);

            ThTabView tabView = (ThTabView) tab.getCustomView();
            if (tabView != null) {
                // The tab's position picks both its icon from tabIcons and, further down, its tag
                // from pages.
                tabView.setIcon(tabIcons.get(position).getSelectedIcon());
                // One color tints both the icon and the title.
                int color = config.getSelectedColor();
                tabView.setIconColorFilter(color);
                tabView.setTitleTextColor(color);
            }
            LongSparseArray<Fragment> fragments = pagerAdapter.fragments();
            if (fragments != null) {
                TabFragment fragment = (TabFragment) fragments.get(position, null);
            }
            // The position and tag are stored after the view has been recolored; both refer to the
            // same index.
            currentTabPosition = position;
            currentTabTag = pagerAdapter.pages.get(position).tag;
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    // Listeners declare no callbacks
                }
            }
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            logger.logDebug("==> onTabUnselected, position: " + position);

            ThTabView tabView = (ThTabView) tab.getCustomView();
            if (tabView != null) {
                // This mirrors onTabSelected with the unselected icon and color; it leaves
                // currentTabPosition and currentTabTag alone, so onTabSelected for the new tab
                // sets them.
                tabView.setIcon(tabIcons.get(position).getUnselectedIcon());
                int color = config.getUnselectedColor();
                tabView.setIconColorFilter(color);
                tabView.setTitleTextColor(color);
            }
            LongSparseArray<Fragment> fragments = pagerAdapter.fragments();
            if (fragments != null) {
                TabFragment fragment = (TabFragment) fragments.get(position, null);
            }
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    String tag = pagerAdapter.pages.get(position).tag;
                }
            }
        }

        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    String tag = pagerAdapter.pages.get(position).tag;
                }
            }
        }
    };

    /**
     * This step order is needed: WrappedTabDelegate is an inner class whose constructor reads this
     * controller's activity field, so activity must be assigned before the wrapper is built. A
     * TabSettings passed in keeps its own color overrides.
     */
    public TabController(FragmentActivity activity, TabConfig config) {
        this.activity = activity;
        if (config instanceof TabSettings) {
            this.config = (TabSettings) config;
        } else {
            this.config = new WrappedTabDelegate(config);
        }
    }

    /**
     * Unless overridden, the default position is 0, the initial position is -1, tabs don't scroll,
     * icons and titles show, and there is no indicator.
     */
    public interface TabConfig {
        int getLayoutResId();

        int getViewPagerId();

        int getTabLayoutId();

        List<TabSpec> getTabs();

        default int getDefaultPosition() {
            return 0;
        }

        int getTabCount();

        default int getInitialPosition() {
            return -1;
        }

        default boolean isScrollable() {
            return false;
        }

        default boolean showIcon() {
            return true;
        }

        default boolean showTitle() {
            return true;
        }

        default boolean showIndicator() {
            return false;
        }
    }

    /**
     * Every color default resolves through getContext(), so an implementation must return a usable
     * context before colors are read.
     */
    public interface TabSettings extends TabConfig {
        Context getContext();

        default int getTabBackgroundColor() {
            return ContextCompat.getColor(getContext(), R.color.th_tab_bg);

        }

        default int getUnselectedColor() {
            return ContextCompat.getColor(getContext(), R.color.th_tab_icon);

        }

        default int getIndicatorColor() {
            // The indicator and selected colors come from the same highlight attribute and
            // fallback resource. The returned resource id is turned into a color with
            // ContextCompat.getColor.
            return ContextCompat.getColor(getContext(), ThemeUtils.getColorResIdFromAttr(R.attr.colorThTabIconHighlight, R.color.th_tab_highlight, getContext()));
        }

        default int getSelectedColor() {
            return ContextCompat.getColor(getContext(), ThemeUtils.getColorResIdFromAttr(R.attr.colorThTabIconHighlight, R.color.th_tab_highlight, getContext()));
        }
    }

    /**
     * Forwards every TabConfig method to the wrapped config. The color methods fall back to the
     * TabSettings defaults, which use the activity context held by BaseTabDelegate.
     */
    public final class WrappedTabDelegate extends BaseTabDelegate {
        public final TabConfig delegate;

        public WrappedTabDelegate(TabConfig delegate) {
            super(activity);
            this.delegate = delegate;
        }

        @Override
        public final int getDefaultPosition() {
            return delegate.getDefaultPosition();
        }

        @Override
        public final int getTabCount() {
            return delegate.getTabCount();
        }

        @Override
        public final int getInitialPosition() {
            return delegate.getInitialPosition();
        }

        @Override
        public final boolean isScrollable() {
            return delegate.isScrollable();
        }

        @Override
        public final boolean showIcon() {
            return delegate.showIcon();
        }

        @Override
        public final boolean showTitle() {
            return delegate.showTitle();
        }

        @Override
        public final boolean showIndicator() {
            return delegate.showIndicator();
        }

        @Override
        public final int getLayoutResId() {
            return delegate.getLayoutResId();
        }

        @Override
        public final int getTabLayoutId() {
            return delegate.getTabLayoutId();
        }

        @Override
        public final int getViewPagerId() {
            return delegate.getViewPagerId();
        }

        @Override
        public final List<TabSpec> getTabs() {
            return delegate.getTabs();
        }
    }

    /**
     * Supplies getContext() from the activity given to the constructor, so subclasses only need
     * the TabConfig methods.
     */
    public static abstract class BaseTabDelegate implements TabSettings {
        public final Context context;

        public BaseTabDelegate(FragmentActivity activity) {
            this.context = activity;
        }

        @Override
        public final Context getContext() {
            return this.context;
        }
    }

    public interface TabSelectionListener {
    }

    /**
     * The two int icon values are passed unchanged to ThTabView.setIcon when a tab is selected or
     * unselected.
     */
    public interface TabIcon {
        String getLabel();

        int getUnselectedIcon();

        int getSelectedIcon();
    }

    public static final class TabSpec {
        public final String tag;
        public final TabIcon icon;
        public final Class<?> fragmentClass;
        public final Bundle arguments;

        /**
         * This constructor always leaves arguments null.
         */
        public TabSpec(String tag, TabIcon icon, Class<?> fragmentClass) {
            this.tag = tag;
            this.icon = icon;
            this.fragmentClass = fragmentClass;
            this.arguments = null;
        }

        public TabSpec() {
            throw null;
        }
    }

    /**
     * The number of pages is the size of pages, and each page's fragment is created on demand by
     * createFragment.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<PageEntry> pages;
        public final FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentActivity activity) {
            super(activity);
            this.pages = new ArrayList<>();
            this.fragmentManager = activity.getSupportFragmentManager();
        }

        @Override
        public int getItemCount() {
            return this.pages.size();
        }

        /**
         * For a page at position 2 with tag "chat", the arguments hold FragmentTag "chat" and
         * FragmentPosition 2. The entry's own arguments are merged afterwards, so a key with the
         * same name replaces these. The fragment comes from the FragmentManager's factory by class
         * name, and fragmentClass must be a TabFragment subclass or the cast fails.
         */
        @Override
        public Fragment createFragment(int position) {
            logger.logDebug("==> createFragment, position: " + position);
            PageEntry fi = this.pages.get(position);
            Bundle args = new Bundle();
            args.putString("FragmentTag", fi.tag);
            args.putInt("FragmentPosition", position);
            TabFragment f = (TabFragment) fragmentManager.getFragmentFactory().instantiate(
                    TabFragment.class.getClassLoader(), fi.fragmentClass.getName());
            if (fi.arguments != null) {
                args.putAll(fi.arguments);
            }
            f.setArguments(args);
            return f;
        }

        public void notifyTabState(String tag) {
            LongSparseArray<Fragment> fragments = fragments();
            if (tag == null || fragments == null) {
                return;
            }
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i), null);
                if (fragment == null) {
                    continue;
                }
                if (tag.equals(((TabFragment) fragment).tag)) return;
            }
        }

        /** The adapter's live tab fragments, keyed by their tab position (the adapter's item id). */
        public LongSparseArray<Fragment> fragments() {
            // The array is rebuilt from the FragmentManager on every call, so it holds only
            // fragments that are currently added. Each key is the fragment's own position field.
            // If two fragments report the same position, the one that comes later in
            // getFragments() overwrites the earlier one.
            LongSparseArray<Fragment> fragments = new LongSparseArray<>();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof TabFragment) {
                    fragments.put(((TabFragment) fragment).position, fragment);
                }
            }
            return fragments;
        }

        public static final class PageEntry {
            public final String tag;
            public final Class<?> fragmentClass;
            public final Bundle arguments;

            /**
             * The parameter order (class, tag, arguments) differs from the field order.
             */
            public PageEntry(Class fragmentClass, String tag, Bundle arguments) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.arguments = arguments;
            }

        }
    }
}
