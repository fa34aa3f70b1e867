/*
 * Main screen with three tabs, explore, chat and expert, and MainPresenter bound through the
 * HandlesWith annotation. getTabDescriptor gives the base activity the layout, the view pager and
 * tab layout ids, scrolling, the starting tab and one TabSpec per tab. Each TabSpec pairs a key, a
 * provider built with this activity and a fragment class. Back has to be pressed twice within
 * three seconds to close the screen.
 */
package com.welvelix.chatai.ui.activity;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.widget.Toast;

import app.assistant.ChatFragment;
import app.assistant.ChatTabProvider;
import app.assistant.ExpertFragment;
import app.assistant.ExpertTabProvider;
import app.assistant.ExploreFragment;
import app.assistant.ExploreTabProvider;
import app.tabs.TabController;

import com.welvelix.chatai.ui.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import registry.HandlesWith;

import ui.base.ThinkActivity;

import xyz.fenvaria.messenger.R;

@HandlesWith(MainPresenter.class)
public class ChatAiMainActivity extends ThinkActivity<MainPresenter>{


    /**
     * elapsedRealtime of the last back press that showed the exit toast; 0 until the first one.
     */
    public long lastBackPressTime = 0;

    public static final int defaultTab = 0;

    @Override
    public final TabController.TabConfig getTabDescriptor() {
        return new TabController.TabConfig() {
            @Override
            public final int getLayoutResId() {
                return R.layout.activity_main;
            }

            @Override
            public final int getViewPagerId() {
                return R.id.viewpager;
            }

            @Override
            public final int getTabLayoutId() {
                return R.id.tl_titles;
            }

            @Override
            public final boolean isScrollable() {
                return true;
            }

            @Override
            public final int getDefaultPosition() {
                // Index 1 is the chat spec in the list from getTabs, so the screen opens on chat.
                return 1;
            }

            @Override
            public final int getTabCount() {
                // Matches the three specs that getTabs returns.
                return 3;
            }

            @Override
            public final List<TabController.TabSpec> getTabs() {
                List< TabController.TabSpec> tabSpecs = new ArrayList();
                int theTab = defaultTab;
                TabController.TabSpec[] tabSpecArray;
                // The array order fixes the tab positions: explore 0, chat 1, expert 2. Each
                // provider gets the outer activity, not this anonymous descriptor.
                tabSpecArray = new TabController.TabSpec[]{new TabController.TabSpec("explore", new ExploreTabProvider(ChatAiMainActivity.this), ExploreFragment.class),
                        new TabController.TabSpec("chat", new ChatTabProvider(ChatAiMainActivity.this), ChatFragment.class),
                        new TabController.TabSpec("expert", new ExpertTabProvider(ChatAiMainActivity.this), ExpertFragment.class)};
                Collections.addAll(tabSpecs, tabSpecArray);
                return tabSpecs;
            }
        };
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a toast armed at 8,500 ms and a press at 10,000 ms are 1,500 ms apart, so the
        // activity finishes. A press at 12,000 ms is 3,500 ms apart, so it only shows the toast
        // again and resets the time.
        if (currentTime - lastBackPressTime <= 3000) {
            finish();
        } else {
            Toast.makeText(this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = SystemClock.elapsedRealtime();
        }
    }
}
