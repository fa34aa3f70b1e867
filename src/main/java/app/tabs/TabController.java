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
import androidx.fragment.app.q_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;
import java.util.List;

import app.concurrent.ThLogger;
import util.AttrUtils;
import xyz.fenvaria.messenger.R;

public final class TabController {

    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    public final FragmentActivity activity;
    public final TabStyle delegate;
    public ArrayList<TabIcon> tabSpecs;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabPagerAdapter pagerAdapter;
    public String currentTag = null; // The current fragment tag name
    public int selectedPosition = -1; // The selected tab position, or -1 when none are selected
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<TabSelectionListener> listeners = new ArrayList<>();
    public final TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
        @Override
        public final void a(TabLayout.Tab tab) {
            int position = tab.d;
            logger.logDebug("==> onTabSelected, position: " + position);

            ThTabView tabView = (ThTabView) tab.e;
            if (tabView != null) {
                tabView.setIcon(tabSpecs.get(position).getSelectedIcon());
                int color = delegate.getSelectedIconColor();
                tabView.setIconColorFilter(color);
                tabView.setTitleTextColor(color);
            }
            LongSparseArray<Fragment> fragments = pagerAdapter.e();
            if (fragments != null) {
                TabFragment fragment = (TabFragment) fragments.get(position, null);
            }
            selectedPosition = position;
            currentTag = pagerAdapter.fragmentItems.get(position).tag;
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    // Listeners declare no callbacks
                }
            }
        }

        @Override
        public final void b(TabLayout.Tab tab) {
            int position = tab.d;
            logger.logDebug("==> onTabUnselected, position: " + position);

            ThTabView tabView = (ThTabView) tab.e;
            if (tabView != null) {
                tabView.setIcon(tabSpecs.get(position).getUnselectedIcon());
                int color = delegate.getIconColor();
                tabView.setIconColorFilter(color);
                tabView.setTitleTextColor(color);
            }
            LongSparseArray<Fragment> fragments = pagerAdapter.e();
            if (fragments != null) {
                TabFragment fragment = (TabFragment) fragments.get(position, null);
            }
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    String tag = pagerAdapter.fragmentItems.get(position).tag;
                }
            }
        }

        @Override
        public final void c(TabLayout.Tab tab) {
            int position = tab.d;
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    String tag = pagerAdapter.fragmentItems.get(position).tag;
                }
            }
        }
    };

    public TabController(FragmentActivity activity, TabConfig config) {
        this.activity = activity;
        if (config instanceof TabStyle) {
            this.delegate = (TabStyle) config;
        } else {
            this.delegate = new WrappedTabDelegate(config);
        }
    }

    public interface TabConfig {
        int getTitleRes();

        int getIconRes();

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

        default boolean isAnimated() {
            return true;
        }

        default boolean isEnabled() {
            return true;
        }

        default boolean isRefreshable() {
            return false;
        }
    }

    public interface TabStyle extends TabConfig {
        Context getContext();

        default int getBackgroundColor() {
            return ContextCompat.getColor(getContext(), R.color.th_tab_bg);

        }

        default int getIconColor() {
            return ContextCompat.getColor(getContext(), R.color.th_tab_icon);

        }

        default int getHighlightColor() {
            return ContextCompat.getColor(getContext(), AttrUtils.resolveResourceId(R.attr.colorThTabIconHighlight, R.color.th_tab_highlight, getContext()));
        }

        default int getSelectedIconColor() {
            return ContextCompat.getColor(getContext(), AttrUtils.resolveResourceId(R.attr.colorThTabIconHighlight, R.color.th_tab_highlight, getContext()));
        }
    }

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
        public final boolean isAnimated() {
            return delegate.isAnimated();
        }

        @Override
        public final boolean isEnabled() {
            return delegate.isEnabled();
        }

        @Override
        public final boolean isRefreshable() {
            return delegate.isRefreshable();
        }

        @Override
        public final int getTitleRes() {
            return delegate.getTitleRes();
        }

        @Override
        public final int getIconRes() {
            return delegate.getIconRes();
        }

        @Override
        public final List<TabSpec> getTabs() {
            return delegate.getTabs();
        }
    }

    public static abstract class BaseTabDelegate implements TabStyle {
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

    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<FragmentItem> fragmentItems;
        public final FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentActivity activity) {
            super(activity);
            this.fragmentItems = new ArrayList<>();
            this.fragmentManager = activity.getSupportFragmentManager();
        }

        @Override
        public int getItemCount() {
            return this.fragmentItems.size();
        }

        @Override
        public Fragment createFragment(int position) {
            logger.logDebug("==> createFragment, position: " + position);
            FragmentItem fi = this.fragmentItems.get(position);
            Bundle args = new Bundle();
            args.putString("FragmentTag", fi.tag);
            args.putInt("FragmentPosition", position);
            q_2 factory = fragmentManager.G();
            TabFragment.class.getClassLoader();
            TabFragment f = (TabFragment) factory.a(fi.fragmentClass.getName());
            if (fi.arguments != null) {
                args.putAll(fi.arguments);
            }
            f.setArguments(args);
            return f;
        }

        public void checkFragmentTag(String tag) {
            LongSparseArray<Fragment> fragments = e();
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

        public static final class FragmentItem {
            public final String tag;
            public final Class<?> fragmentClass;
            public final Bundle arguments;

            public FragmentItem(Bundle arguments, String tag, Class fragmentClass) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.arguments = arguments;
            }

        }
    }
}
