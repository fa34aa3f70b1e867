/*
 * Runs the social hub screen: a list of app entrances framed by a header of loading states and a
 * footer with shortcuts, the chat mask switch and the analysis link, plus a title bar, a locked
 * drawer and several dialogs. onCreate builds every view and registers on EventBus. onStart
 * chooses between an interstitial and the rating prompt, then asks the presenter to resync
 * installed apps. The MainView methods showAppEntrances, showFooterApps and showLoading are the
 * entry points that replace the list, the footer and the loading state. Bus events keep the
 * toggles and the list current until onDestroy unregisters. Launch counts, highlight flags and
 * reminder times live in the private "main" SharedPreferences file and a PrefStore, and are read
 * again on each use rather than cached.
 */
package com.welvelix.social.main.ui.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.FooterAdapter;
import app.launcher.HeaderFooterAdapter;
import app.launcher.SocialAppAdapter;
import ads.AdPresenter;
import analytics.Analytics;
import callback.AnalysisClickListener;
import callback.AppEnterAdCallback;
import callback.BackClickListener;
import callback.BackFromSnsAdCallback;
import callback.FooterItemListener;
import callback.GameClickListener;
import callback.NotificationToggleListener;
import callback.ReminderItemChildClickListener;
import callback.ReminderItemClickListener;

import com.google.android.material.navigation.NavigationView;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.h5game.ui.activity.BradaNexActivity;
import app.bradanex.H5GameManager;
import com.welvelix.social.main.service.ChatMaskService;
import com.welvelix.social.main.service.FloatWindowStateService;
import com.welvelix.social.main.ui.presenter.MainPresenter;
import com.welvelix.social.main.view.WrapRecyclerView;

import config.ConfigKey;
import contract.MainContract;
import contract.MainView;
import app.shortcut.ShortcutController;
import app.shortcut.SocialAppUsageController;
import social.main.SocialController;
import app.shortcut.SocialSettings;
import app.concurrent.AppContextHolder;
import app.concurrent.PrefStore;
import app.concurrent.ThLogger;
import app.database.CommonDatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.usage.AppInfo;
import app.usage.BooleanFlag;
import model.NotificationStateChangedEvent;
import model.PackageChangedEvent;
import permission.PermissionHandlerRegistry;
import app.hook.ActivityHook;
import presenter.PresenterActivity;
import rate.RateStarsDialogFragment;
import registry.HandlesWith;
import remoteconfig.BaseRemoteConfig;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;
import report.config.ReportController;
import config.ConfigHolder;
import app.usage.store.AppConfigStore;
import app.usage.store.AppUsageStore;
import ads.pangle.RecyclerScrollTask;
import xyz.fenvaria.messenger.shared.util.TimeUtils;
import com.welvelix.common.util.AppUtils;
import social.util.SocialUtils;

import org.greenrobot.eventbus.ThreadMode;

import xyz.fenvaria.messenger.R;

/**
 * View half of the MainContract pair. The presenter named in the annotation does the data work,
 * while this class builds the list, title bar and drawer and reacts to clicks, lifecycle calls and
 * bus events.
 */
@HandlesWith(MainPresenter.class)
public class SocialMainActivity extends PresenterActivity<MainContract> implements MainView, View.OnClickListener {

    /**
     * Static logger shared by the activity, its posted runnables and the nested dialog fragments.
     */
    public static final ThLogger log = new ThLogger("SocialMainActivity");

    /**
     * Drawer-header switch; it mirrors is_notification_turn_on whenever a
     * NotificationStateChangedEvent arrives.
     */
    public ThinkToggleButton notificationToggle;
    public WrapRecyclerView contentRecyclerView;
    public RelativeLayout chatMaskContainer;
    public RelativeLayout appAnalysisContainer;
    /**
     * Footer switch for the chat mask. Taps go through the container's click listener, not the
     * switch itself, and its state is set from SocialSettings in onCreate and from BooleanFlag
     * events afterwards.
     */
    public ThinkToggleButton chatMaskToggle;
    /**
     * Kept so openAppAnalysis can clear its highlight without rebuilding the title bar list.
     */
    public TitleBar.TitleButtonInfo analysisItem;
    public TitleBar.TitleButtonInfo gameItem;
    /**
     * Self reference assigned first thing in onCreate. Dialogs and helper methods reach the
     * activity through it, so it is null before onCreate runs.
     */
    public SocialMainActivity mainActivity;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    /**
     * Set in onCreate and cleared by the first onStart, so only the first start after creation
     * takes the app-enter ad path.
     */
    public boolean freshLaunch;
    /**
     * Store for the app_show table. Its sum of total_repeat_count feeds the adapter, and removing
     * an entrance deletes its row by package name.
     */
    public AppUsageStore appConfigManager;
    /**
     * Store for the app_config table; removing an entrance writes entrance_type 0 for that package
     * here.
     */
    public AppConfigStore appEntranceStore;
    public SocialAppAdapter mainAdapter;
    public FooterAdapter footerAdapter;
    /**
     * The three header views are toggled only by showLoading and stay null until onCreate inflates
     * the header.
     */
    public View headerPlaceholder;
    public View headerLoading;
    public View headerEmpty;
    /**
     * Becomes true once a usage or game reminder has been shown on back press. From then on, back
     * presses skip both reminder checks and can only show the plain exit confirmation.
     */
    public boolean exitReminderShown = false;
    /**
     * Checked and reset in onStart; when true, that start logs the return and goes down the
     * back-from-app ad path instead of the normal one.
     */
    public boolean fromSnsApp;
    public TitleBar titleBar;

    /**
     * One callback instance, given to the main adapter in onCreate, that lets entrance rows reach
     * this activity.
     */
    public final SocialAppAdapter.LaunchCallback launchCallback = new AppEntranceCallback(this);

    /** The app entrances' callback: RemoveAppEntranceListener reaches the hub through outer. */
    public static final class AppEntranceCallback implements SocialAppAdapter.LaunchCallback {
        public final SocialMainActivity outer;

        public AppEntranceCallback(SocialMainActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * Static helper for listeners that only hold the activity. It closes the navigation drawer
     * only if it is open, so calling it on a closed drawer does nothing.
     */
    public static void closeDrawerIfOpen(SocialMainActivity activity) {
        if (activity.drawerLayout.isDrawerOpen(activity.navigationView)) {
            activity.drawerLayout.closeDrawer(activity.navigationView);
        }
    }

    /**
     * The presenter's list replaces the adapter's items by reference with no copy.
     * refreshUsageCount then reloads the launch total and redraws, so no separate notify is needed
     * here.
     */
    @Override
    public final void showAppEntrances(List<AppInfo> list) {
        mainAdapter.items = list;
        refreshUsageCount();
    }

    /**
     * Resync of entrances against the package manager. It runs at the end of every onStart and on
     * each PackageChangedEvent.
     */
    public final void loadInstalledApps() {
        getPresenter().syncInstalledApps(getPackageManager());
    }

    /**
     * Sets the adapter's maxLaunchCount to the total of total_repeat_count over app_show, then
     * redraws. It does nothing while the recycler view has no adapter, which is the case until
     * onCreate calls setAdapter.
     */
    public final void refreshUsageCount() {
        RecyclerView.Adapter adapter = contentRecyclerView.getAdapter();
        if (adapter != null) {
            SocialAppAdapter mainAdapter = this.mainAdapter;
            AppUsageStore appUsageStore = this.appConfigManager;
            // SUM folds the table into a single row; for example, rows with counts 3 and 5 give 8,
            // which becomes maxLaunchCount.
            Cursor rawQuery = ((CommonDatabaseHelper) appUsageStore.first).getReadableDatabase().rawQuery("SELECT SUM(total_repeat_count) FROM app_show", null);
            int count = 0;
            // A null cursor or one with no first row leaves the count at 0. The cursor is closed
            // once it has been read.
            if (rawQuery != null) {
                if (rawQuery.moveToFirst()) {
                    count = rawQuery.getInt(0);
                }
                rawQuery.close();
            }
            mainAdapter.maxLaunchCount = count;
            // Every row is redrawn because the new maximum is not tied to one position.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the analysis entry. It logs the click and stores is_app_analysis_light as false, so
     * later onCreate calls build the title button unlit. It also clears the live highlight and
     * opens AppAnalysisActivity through mainActivity.
     */
    public final void openAppAnalysis() {
        Analytics.getInstance().logEvent("CLK_CheckSocialAnalysis", null);
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit != null) {
            edit.putBoolean("is_app_analysis_light", false);
            edit.apply();
        }
        TitleBar.TitleButtonInfo titleItem = analysisItem;
        // updateViews runs only when a highlight is actually turned off, so repeat taps do not
        // rebuild the title bar.
        if (titleItem != null && titleItem.highlight) {
            titleItem.highlight = false;
            titleBar.updateViews();
        }
        Intent intent = new Intent(mainActivity, AppAnalysisActivity.class);
        mainActivity.startActivity(intent);
    }

    /**
     * Starts or stops ChatMaskService depending on whether the footer switch currently shows
     * checked. The switch is not changed here; onChatMaskStateChange sets it when a BooleanFlag
     * event arrives. Without overlay permission, the grant dialog is shown instead and nothing is
     * started.
     */
    public final void toggleChatMask() {
        // Shared PrefStore instance that this class also uses for the exit reminder timestamps.
        PrefStore prefStore = io.fotoapparat.routine.photo.b_2.k;
        // Records the first tap ever; once the flag is set, the write is skipped.
        if (!prefStore.getBoolean(this, "is_chat_mask_toggle_clicked", false)) {
            prefStore.putBoolean(this, "is_chat_mask_toggle_clicked", true);
        }
        if (SocialUtils.hasOverlayPermission(this)) {
            // A checked switch means the mask is running, so this tap sends stop.
            if (chatMaskToggle.checked) {
                Intent intent = new Intent(this, ChatMaskService.class);
                intent.setAction("stop");
                startService(intent);
            } else {
                // Only starts are counted: a stored 2 becomes 3. PrefStore takes its arguments
                // here as context, value, then key, and getInt as context, default, then key.
                prefStore.putInt(this, prefStore.getInt(this, 0, "chat_mask_use_times") + 1, "chat_mask_use_times");
                Intent intent = new Intent(this, ChatMaskService.class);
                intent.setAction("start");
                startService(intent);
            }
        } else {
            // Not cancelable, so the dialog closes only through its grant or cancel button.
            FloatWindowsPermissionDialogFragment floatWindowsPermissionDialogFragment = new FloatWindowsPermissionDialogFragment();
            floatWindowsPermissionDialogFragment.setCancelable(false);
            floatWindowsPermissionDialogFragment.showSafely(this, "FloatWindowsPermissionGrantFragment");
        }
    }

    /**
     * Offers the star rating dialog when allowed, otherwise runs the survey checks. Rating is
     * allowed only if rate_never_show is unset and launch_times is below 102. It is called from
     * onStart whenever no interstitial was due.
     */
    public final void showRateOrSurvey() {
        boolean shouldRate;
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences == null || !sharedPreferences.getBoolean("rate_never_show", false)) {
            SharedPreferences sharedPreferences2 = getSharedPreferences("main", Context.MODE_PRIVATE);
            int launchTimes = sharedPreferences2 == null ? 0 : sharedPreferences2.getInt("launch_times", 0);
            // From 102 launches on, the rating dialog is never offered again.
            if (launchTimes < 102) {
                SharedPreferences sharedPreferences3 = getSharedPreferences("main", Context.MODE_PRIVATE);
                // For example, a negative answer recorded at 4 launches and a current count of 9
                // gives 9 - 4 = 5, so the prompt shows; at 8 launches it does not.
                int negativeCount = sharedPreferences3 == null ? 0 : sharedPreferences3.getInt("open_count_when_negative_choice_of_rate", 0);
                // Ask from the second launch on, or five launches after a negative answer
                shouldRate = negativeCount <= 0 ? launchTimes >= 2 : launchTimes - negativeCount >= 5;
            } else {
                shouldRate = false;
            }
        } else {
            shouldRate = false;
        }
        if (shouldRate) {
            // The tag lookup keeps a second rating dialog from stacking on top when onStart runs
            // while one is still open.
            if (getSupportFragmentManager().findFragmentByTag("RateStarsDialogFragment") == null) {
                new RateStarsDialogFragment().showSafely(this, "RateStarsDialogFragment");
                Analytics.getInstance().logEvent("rate", null);
            }
        } else {
            // Survey checks: it returns early when join_survey_never_show is set and the remote
            // JoinSurveyEnabled flag is false, or when there have been fewer than 3 launches.
            SharedPreferences surveyPreferences = mainActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (surveyPreferences != null && surveyPreferences.getBoolean("join_survey_never_show", false)) {
                String channel = AppUtils.getChannel(AppContextHolder.context);
                ConfigKey configKey = new ConfigKey("om", channel, new String[]{"JoinSurveyEnabled"});
                if (!RemoteConfigManager.getInstance().evaluateBoolean(configKey, true)) {
                    return;
                }
            }
            SharedPreferences sharedPreferences4 = mainActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
            int launchTimes = sharedPreferences4 == null ? 0 : sharedPreferences4.getInt("launch_times", 0);
            if (launchTimes < 3) {
                return;
            }
            SharedPreferences sharedPreferences5 = mainActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences5 != null) {
                sharedPreferences5.getInt("open_count_when_survey_shows", 0);
            }
        }
    }

    /**
     * The activity serves as its own context for the MainView contract.
     */
    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Swaps the footer grid's list by reference and redraws it. Later changes the caller makes to
     * the same list appear on the next redraw.
     */
    @Override
    public final void showFooterApps(ArrayList arrayList) {
        FooterAdapter footerAdapter = this.footerAdapter;
        footerAdapter.items = arrayList;
        footerAdapter.notifyDataSetChanged();
    }

    /**
     * When the remote ExitConfirmDialogEnabled flag is true (default false), back does not leave
     * at once. Instead one exit dialog is shown, picked in order: usage reminder (type 4), game
     * reminder (type 5), plain confirmation (type 6). When the flag is false, back falls through
     * to the normal behaviour.
     */
    @Override
    public final void onBackPressed() {
        String channel = AppUtils.getChannel(AppContextHolder.context);
        ConfigKey configKey = new ConfigKey("om", channel, new String[]{"ExitConfirmDialogEnabled"});
        BaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance();
        boolean reminderShown = false;
        if (remoteConfig.evaluateBoolean(configKey, false)) {
            // The two reminder checks run only until one reminder has been shown by this activity
            // instance.
            if (!this.exitReminderShown) {
                long currentTimeMillis = System.currentTimeMillis();
                PrefStore prefStore = io.fotoapparat.routine.photo.b_2.k;
                long lastViewUsageReport = prefStore.getLong(this, 0L, "last_view_usage_report_time");
                long lastUsageReminder = prefStore.getLong(this, 0L, "last_time_show_exit_reminder_usage");
                Context appContext = SocialAppUsageController.getInstance(this).context;
                // Today's launch count, or 0 when the stored last launch time is not today. The
                // usage reminder needs at least one launch today.
                int todayLaunchTimes = TimeUtils.INSTANCE.isToday(prefStore.getLong(appContext, 0L, "last_app_launch_time")) ? prefStore.getInt(appContext, 0, "today_app_launch_times") : 0;
                if (todayLaunchTimes > 0) {
                    // 10800000 ms is 3 hours and 3600000 ms is 1 hour. For example, a report
                    // viewed 4 hours ago and a usage reminder shown 2 hours ago pass both checks.
                    // Math.abs makes a stored time in the future count by its distance too.
                    if (Math.abs(currentTimeMillis - lastViewUsageReport) >= 10800000L && Math.abs(currentTimeMillis - lastUsageReminder) >= 3600000L) {
                        ExitReminderDialogFragment.newInstance(4).showSafely(this, "ExitConfirmAndReminderDialogFragment");
                        // The time is stored as soon as the dialog is requested, which limits this
                        // reminder to once an hour whether or not the user acts on it.
                        prefStore.putLong(this, currentTimeMillis, "last_time_show_exit_reminder_usage");
                        reminderShown = true;
                    } else {
                        log.logDebug("No need to remind check view usage report");
                    }
                }
                // The game reminder is tried only when no usage reminder was shown and games are
                // enabled. Both the last play and the last game reminder must be at least an hour
                // old.
                if (!reminderShown && H5GameManager.isGameEnabled()) {
                    long lastPlayGame = prefStore.getLong(this, 0L, "last_play_h5_game_time");
                    long lastGameReminder = prefStore.getLong(this, 0L, "last_time_show_exit_reminder_game");
                    if (Math.abs(currentTimeMillis - lastPlayGame) >= 3600000L && Math.abs(currentTimeMillis - lastGameReminder) >= 3600000L) {
                        ExitReminderDialogFragment.newInstance(5).showSafely(this, "ExitConfirmAndReminderDialogFragment");
                        prefStore.putLong(this, currentTimeMillis, "last_time_show_exit_reminder_game");
                        reminderShown = true;
                    } else {
                        log.logDebug("No need to remind playing h5 games");
                    }
                }
            }
            // Only a reminder sets exitReminderShown, so the plain confirmation can appear on
            // every back press.
            if (!reminderShown) {
                ExitReminderDialogFragment.newInstance(6).showSafely(this, "ExitConfirmAndReminderDialogFragment");
            } else {
                this.exitReminderShown = true;
            }
            // Returning without calling super leaves closing the screen to the dialog's exit
            // button.
            return;
        }
        super.onBackPressed();
    }

    /**
     * Mirrors the chat mask state from the bus onto the footer switch on the main thread. The null
     * check is needed because registration in onCreate happens before the footer switch is looked
     * up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMaskStateChange(BooleanFlag booleanFlag) {
        ThinkToggleButton thinkToggleButton = this.chatMaskToggle;
        if (thinkToggleButton != null) {
            if (booleanFlag.mEnabled) {
                thinkToggleButton.turnOn(false);
            } else {
                thinkToggleButton.turnOff(false);
            }
        }
    }

    /**
     * Only the chat mask and analysis containers use this listener; clicks from any other id are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.chat_mask_container) {
            toggleChatMask();
        } else if (id == R.id.app_analysis_container) {
            openAppAnalysis();
        }
    }

    /**
     * Builds the screen in a fixed order: bus registration and launch counting, the title bar,
     * header and footer around the entrance list, the drawer, then the remote config refresh and
     * the report job. Fields such as mainAdapter and chatMaskToggle must be set here before the
     * MainView callbacks and onStart touch them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prepareWindow();
        setContentView(R.layout.activity_social_main);
        mainActivity = this;
        this.appConfigManager = new AppUsageStore(this);
        this.appEntranceStore = new AppConfigStore(this);
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // isRegistered is read under the bus lock, and register is skipped if this object is
        // already subscribed, so it is never registered twice.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
        SharedPreferences.Editor editor = null;
        // launch_times grows only on a fresh create; a re-creation from saved state, such as after
        // rotation, has a non-null bundle and is not counted.
        if (bundle == null) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            int launchTimes = 0;
            if (sharedPreferences != null) {
                launchTimes = sharedPreferences.getInt("launch_times", 0);
            }
            // A stored 4 becomes 5. Both the rating check and the survey check read this count.
            int newLaunchTimes = launchTimes + 1;
            SharedPreferences sharedPreferences2 = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor launchEditor = null;
            if (sharedPreferences2 != null) {
                launchEditor = sharedPreferences2.edit();
            }
            if (launchEditor != null) {
                launchEditor.putInt("launch_times", newLaunchTimes);
                launchEditor.apply();
            }
        }
        this.freshLaunch = true;
        // Back arrow on the left. The right-hand buttons follow in order: games (only when H5
        // games are enabled), analysis, and add.
        TitleBar.LeftButtonInfo titleAction = new TitleBar.LeftButtonInfo(new TitleBar.IconResHolder(xyz.fenvaria.messenger.shared.R.drawable.th_ic_vector_arrow_back), new BackClickListener(this));
        ArrayList<TitleBar.TitleButtonInfo> arrayList = new ArrayList<>();
        // Defaults to true, so a new install lights the games button.
        boolean gamesHighlight = true;
        SharedPreferences sharedPreferences3 = getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences3 != null) {
            gamesHighlight = sharedPreferences3.getBoolean("is_h5_game_light", true);
        }
        if (H5GameManager.isGameEnabled()) {
            TitleBar.IconResHolder titleIcon = new TitleBar.IconResHolder(R.drawable.ic_vector_title_game);
            TitleBar.NameResHolder titleText = new TitleBar.NameResHolder(R.string.games);
            TitleBar.TitleButtonInfo titleItem = new TitleBar.TitleButtonInfo(titleIcon, titleText, new GameClickListener(this));
            this.gameItem = titleItem;
            titleItem.highlight = gamesHighlight;
            arrayList.add(titleItem);
        }
        SharedPreferences sharedPreferences4 = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean analysisHighlight = sharedPreferences4 != null ? sharedPreferences4.getBoolean("is_app_analysis_light", true) : true;
        TitleBar.IconResHolder titleIcon2 = new TitleBar.IconResHolder(R.drawable.ic_vector_analysis);
        TitleBar.NameResHolder titleText2 = new TitleBar.NameResHolder(R.string.app_analysis);
        TitleBar.TitleButtonInfo titleItem2 = new TitleBar.TitleButtonInfo(titleIcon2, titleText2, new AnalysisClickListener(this));
        this.analysisItem = titleItem2;
        // Analysis is lit only while the games highlight is off, so at most one of the two glows.
        // If both prefs are true, only games is lit.
        titleItem2.highlight = analysisHighlight && !gamesHighlight;
        arrayList.add(titleItem2);
        TitleBar.IconResHolder titleIcon3 = new TitleBar.IconResHolder(R.drawable.ic_vector_social_add);
        TitleBar.NameResHolder titleText3 = new TitleBar.NameResHolder(text.messenger.sms.messaging.mms.R.string.add);
        arrayList.add(new TitleBar.TitleButtonInfo(titleIcon3, titleText3, new ReminderItemClickListener(this)));
        TitleBar titleBar2 = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar = titleBar2;
        TitleBar.Configure configure = titleBar2.getConfigure();
        TitleBar.TitleMode titleMode = TitleBar.TitleMode.View;
        configure.setTitleRes(titleMode, R.string.social);
        titleBar2.leftButtonInfo = titleAction;
        titleBar2.viewButtonItems = arrayList;
        // Room for the three right-hand buttons built above, with the overflow menu turned off.
        titleBar2.setRightButtonCount(3);
        configure.setOverflowEnabled(titleMode, false);
        configure.update();
        this.contentRecyclerView = (WrapRecyclerView) findViewById(R.id.rlv_content);
        // Header holding the placeholder, loading and empty views that showLoading toggles, plus
        // an add button that opens AppAddActivity.
        View inflate = getLayoutInflater().inflate(R.layout.view_header_details, (ViewGroup) null);
        this.headerPlaceholder = inflate.findViewById(R.id.fl_header_details_placeholder);
        this.headerLoading = inflate.findViewById(R.id.ll_header_details_loading);
        this.headerEmpty = inflate.findViewById(R.id.ll_header_details_empty);
        View.OnClickListener addClickListener = view -> startActivity(new Intent(this, AppAddActivity.class));
        View findViewById = inflate.findViewById(R.id.ll_header_details_add);
        findViewById.setOnClickListener(addClickListener);
        WrapRecyclerView headerRecyclerView = this.contentRecyclerView;
        ArrayList<View> headerViews = headerRecyclerView.headerViews;
        // The header joins the wrap view's header list. A plain adapter that is already attached
        // gets wrapped with both lists, and an existing HeaderFooterAdapter is not wrapped again.
        headerViews.add(inflate);
        RecyclerView.Adapter headerWrapped = headerRecyclerView.adapter;
        if (headerWrapped != null && !(headerWrapped instanceof HeaderFooterAdapter)) {
            headerRecyclerView.adapter = new HeaderFooterAdapter(headerViews, headerRecyclerView.footerViews, headerWrapped);
        }
        View inflate2 = getLayoutInflater().inflate(R.layout.view_footer_details, (ViewGroup) null);
        this.chatMaskContainer = (RelativeLayout) inflate2.findViewById(R.id.chat_mask_container);
        this.chatMaskToggle = (ThinkToggleButton) inflate2.findViewById(R.id.chat_mask_enable_button);
        // The footer switch starts from SocialSettings.enabled; after that it follows BooleanFlag
        // bus events.
        if (SocialSettings.getInstance().enabled) {
            this.chatMaskToggle.turnOn(false);
        } else {
            this.chatMaskToggle.turnOff(false);
        }
        this.appAnalysisContainer = (RelativeLayout) inflate2.findViewById(R.id.app_analysis_container);
        this.chatMaskContainer.setOnClickListener(this);
        this.appAnalysisContainer.setOnClickListener(this);
        ((RelativeLayout) inflate2.findViewById(R.id.rl_see_more)).setOnClickListener(new ReminderItemChildClickListener(this));
        RecyclerView recyclerView = (RecyclerView) inflate2.findViewById(R.id.rlv_footer_app);
        // The footer grid shows ShortcutController's sites in four columns until showFooterApps
        // replaces the list.
        this.footerAdapter = new FooterAdapter(this, ShortcutController.getInstance().sites);
        FooterItemListener footerItemListener = new FooterItemListener(this);
        FooterAdapter footerAdapter2 = this.footerAdapter;
        footerAdapter2.listener = footerItemListener;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(footerAdapter2);
        WrapRecyclerView footerRecyclerView = this.contentRecyclerView;
        ArrayList<View> footerViews = footerRecyclerView.footerViews;
        footerViews.add(inflate2);
        RecyclerView.Adapter footerWrapped = footerRecyclerView.adapter;
        // The same wrapping rule as for the header, now using the footer list.
        if (footerWrapped != null && !(footerWrapped instanceof HeaderFooterAdapter)) {
            footerRecyclerView.adapter = new HeaderFooterAdapter(footerRecyclerView.headerViews, footerViews, footerWrapped);
        }
        // The main adapter gets the shared launch callback before it is attached to the list.
        this.mainAdapter = new SocialAppAdapter(mainActivity);
        this.mainAdapter.launchCallback = this.launchCallback;
        this.contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.contentRecyclerView.setAdapter(this.mainAdapter);
        FrameLayout frameLayout = (FrameLayout) inflate2.findViewById(R.id.ads_main_page_footer_top_card_container);
        FrameLayout frameLayout2 = (FrameLayout) inflate2.findViewById(R.id.ads_main_page_footer_bottom_card_container);
        View findViewById2 = inflate2.findViewById(R.id.ll_func_group);
        SharedPreferences sharedPreferences5 = getSharedPreferences("main", Context.MODE_PRIVATE);
        // The group with chat mask and analysis is hidden only when is_chat_mask_supported is
        // stored as false; by default it is visible.
        if (sharedPreferences5 != null ? sharedPreferences5.getBoolean("is_chat_mask_supported", true) : true) {
            findViewById2.setVisibility(View.VISIBLE);
        } else {
            findViewById2.setVisibility(View.GONE);
        }
        this.navigationView = (NavigationView) findViewById(R.id.nav);
        this.drawerLayout = (DrawerLayout) findViewById(xyz.fenvaria.messenger.shared.R.id.drawer_layout);
        // Mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the user cannot swipe the drawer
        // open.
        this.drawerLayout.setDrawerLockMode(1);
        this.navigationView = (NavigationView) findViewById(R.id.nav);
        // The notification switch lives in the first header view of the navigation drawer.
        this.notificationToggle = (ThinkToggleButton) this.navigationView.getHeaderView(0).findViewById(R.id.notification_enable_button);
        this.notificationToggle.setOnClickListener(new NotificationToggleListener(this));
        this.navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // Logs whether ads were already initialized. Only in that case is the SocialController set
        // up and a remote config refresh considered.
        if (!com.velvotra.core.AdsManager.getInstance().isInitialized) {
            log.logDebug("AdController is not inited.");
            Analytics.getInstance().logEvent("rconfig_not_ready_on_main", null);
        } else {
            Analytics.getInstance().logEvent("rconfig_ready_on_main", null);
            // Double-checked lazy creation of the shared controller. The activity is passed in
            // only on the call that creates it.
            if (SocialController.instance == null) {
                synchronized (SocialController.class) {
                    if (SocialController.instance == null) {
                        SocialController.instance = new SocialController(this);
                    }
                }
            }
            SocialController socialContextController = SocialController.instance;
            if (RemoteConfigManager.getInstance().ready) {
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences6 = socialContextController.context.getSharedPreferences("main", Context.MODE_PRIVATE);
                long lastRefreshTime = sharedPreferences6 == null ? 0L : sharedPreferences6.getLong("last_remote_config_refresh_time", 0L);
                // Refresh remote config at most once a minute, or when the clock went back
                if (currentTimeMillis <= lastRefreshTime || currentTimeMillis - lastRefreshTime >= 60000L) {
                    BaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance();
                    if (!remoteConfig.ready) {
                        BaseRemoteConfig.LOGGER.logError("Not ready. Skip refreshFromServer", null);
                    } else {
                        remoteConfig.remoteConfigSource.m0();
                    }
                    // Once the one-minute window has passed, the timestamp is written even when
                    // the refresh was skipped because the config was not ready.
                    SharedPreferences sharedPreferences7 = socialContextController.context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences7 != null) {
                        editor = sharedPreferences7.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_remote_config_refresh_time", currentTimeMillis);
                        editor.apply();
                    }
                }
            }
        }

        // Report job. It is skipped while the app is within DelayTimeSinceFreshInstall of its
        // first install and otherwise runs on a new background thread.
        if (ReportController.instance == null) {
            synchronized (ReportController.class) {
                if (ReportController.instance == null) {
                    ReportController.instance = new ReportController();
                }
            }
        }
        ReportController reportController = ReportController.instance;
        long currentTimeMillis2 = System.currentTimeMillis();
        ConfigObject config = ConfigHolder.getConfig();
        // 86400000 ms is 24 hours. This default applies when no config object is available.
        long freshInstallDelay = config != null ? config.getTime(86400000L, "DelayTimeSinceFreshInstall") : 86400000L;
        long firstInstallTime = 0;
        try {
            // If the package lookup fails, firstInstallTime stays 0, so the elapsed time equals
            // the current clock and the report runs.
            firstInstallTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            log.logDebug("Install time unavailable");
        }
        // For example, an install 2 hours ago with the 24-hour default gives 2 h < 24 h, so the
        // report is skipped.
        if (currentTimeMillis2 > 0 && (currentTimeMillis2 - firstInstallTime) < freshInstallDelay) {
            ReportController.LOGGER.logDebug("Within skipTimeSinceInstall, no need to do DR");
        } else {
            // The thread holds a reference to the activity until report returns.
            new Thread(() -> reportController.report(this, currentTimeMillis2)).start();
        }
    }

    /**
     * Unregisters before super so no bus event reaches a destroyed activity; this pairs with the
     * registration in onCreate.
     */
    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An intent whose form_where extra is FloatWindowStateService runs the chat mask toggle again.
     * That call re-checks the overlay permission and either starts or stops the service, or shows
     * the grant dialog once more.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("FloatWindowStateService".equals(intent.getStringExtra("form_where"))) {
            toggleChatMask();
        }
    }

    /**
     * Re-reads is_notification_turn_on (default true) and sets the drawer switch to match. The
     * event's own fields are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationStateChange(NotificationStateChangedEvent notificationStateChangedEvent) {
        if (this.notificationToggle != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean notificationOn = sharedPreferences != null ? sharedPreferences.getBoolean("is_notification_turn_on", true) : true;
            if (notificationOn) {
                this.notificationToggle.turnOn(false);
            } else {
                this.notificationToggle.turnOff(false);
            }
        }
    }

    /**
     * Each package event triggers a full resync; the event's fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChangeEvent(PackageChangedEvent packageChangedEvent) {
        loadInstalledApps();
    }

    /**
     * While notifications are off, each resume asks the presenter to check for changes. While they
     * are on, resume does nothing extra.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean notificationOn = sharedPreferences != null ? sharedPreferences.getBoolean("is_notification_turn_on", true) : true;
        if (!notificationOn) {
            getPresenter().checkForChanges();
        }
    }

    /**
     * Picks what follows a start. The first start after onCreate tries the app-enter ad, a return
     * from a social app tries the back-from-app ad, and any other start goes straight to the
     * rating check. An ad path falls back to showRateOrSurvey when no ad is due, and every start
     * ends by resyncing installed apps.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // z is true only for the first start after onCreate; clearing freshLaunch makes later
        // starts ordinary.
        boolean z = this.freshLaunch;
        if (z) {
            this.freshLaunch = false;
        }
        // A return from a social app takes priority: when both flags are set, only the
        // back-from-app path runs.
        if (fromSnsApp) {
            Analytics.getInstance().logEvent("back_to_app_from_app", null);
            z = true;
        }
        if (z) {
            if (fromSnsApp) {
                fromSnsApp = false;
                // Delayed by 200 ms, and skipped if the activity has stopped in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        SocialMainActivity mainActivity = SocialMainActivity.this;
                        if (!mainActivity.isStopped()) {
                            boolean adShown;
                            SocialMainActivity.log.logDebug("==> showBackFromSnsAd");
                            String channel = AppUtils.getChannel(AppContextHolder.context);
                            ConfigKey configKey = new ConfigKey("om", channel, new String[]{"ShowLoadingBeforeInterAds"});
                            // With ShowLoadingBeforeInterAds on (default true) and an ad due, a
                            // loading dialog is shown and a task is posted to run one second
                            // later; no ad is shown directly in this branch. With the flag off,
                            // the ad is shown at once.
                            if (RemoteConfigManager.getInstance().evaluateBoolean(configKey, true)) {
                                boolean hasAd = AdPresenter.shouldShow(mainActivity, "I_BackFromSnsApp");
                                if (hasAd) {
                                    Context applicationContext = mainActivity.getApplicationContext();
                                    ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                                    parameter.title = applicationContext.getString(xyz.fenvaria.messenger.shared.R.string.loading_sponsor_content);
                                    parameter.tag = "loading_sponsor_content";
                                    ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("parameter", parameter);
                                    progressDialogFragment.setArguments(bundle);
                                    progressDialogFragment.listener = null;
                                    progressDialogFragment.showSafely(mainActivity, "loading_sponsor_content");
                                    new Handler().postDelayed(new RecyclerScrollTask(mainActivity, 29), 1000L);
                                }
                                adShown = hasAd;
                            } else if (AdPresenter.shouldShow(mainActivity, "I_BackFromSnsApp")) {
                                AdPresenter.show(mainActivity, "I_BackFromSnsApp", new BackFromSnsAdCallback());
                                adShown = true;
                            } else {
                                adShown = false;
                            }
                            // The rating check runs only when no ad was due, so an ad and the
                            // rating dialog never come up on the same start.
                            if (!adShown) {
                                mainActivity.showRateOrSurvey();
                            }
                        }
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        SocialMainActivity mainActivity = SocialMainActivity.this;
                        if (!mainActivity.isStopped()) {
                            SocialMainActivity.log.logDebug("==> showAppEnterAd");
                            // Same pattern for the first start: the I_AppEnter ad if one is due,
                            // otherwise the rating check.
                            boolean hasAd = AdPresenter.shouldShow(mainActivity, "I_AppEnter");
                            if (hasAd) {
                                AdPresenter.show(mainActivity, "I_AppEnter", new AppEnterAdCallback());
                            }
                            if (!hasAd) {
                                mainActivity.showRateOrSurvey();
                            }
                        }
                    }
                }, 200);
            }
        } else {
            showRateOrSurvey();
        }
        loadInstalledApps();
    }

    /**
     * While loading, the spinner is shown and the empty view is hidden, and the placeholder is
     * left as it is. When loading ends, the spinner is hidden, and the empty view and placeholder
     * are shown only if the main adapter has no items; zero entrances shows both. Each view is
     * null-checked, so a call made before the header is inflated changes nothing.
     */
    @Override
    public final void showLoading(boolean loading) {
        if (loading) {
            View view = this.headerLoading;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            View view2 = this.headerEmpty;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        } else {
            boolean isEmpty = this.mainAdapter == null || this.mainAdapter.getItemCount() <= 0;
            View view4 = this.headerLoading;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
            View view5 = this.headerEmpty;
            if (view5 != null) {
                view5.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
            View view3 = this.headerPlaceholder;
            if (view3 != null) {
                view3.setVisibility((this.mainAdapter == null || this.mainAdapter.getItemCount() <= 0) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Dialog asking for the overlay permission the chat mask needs. Grant starts
     * FloatWindowStateService and attaches the activity to the first permission handler of type 1.
     * Cancel is handled by ChatMaskNoGrantListener.
     */
    public static class FloatWindowsPermissionDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<SocialMainActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.enable_chat_mask);
            builder.message = getString(R.string.msg_enable_chat_mask);
            builder.setPositiveButton(R.string.grant, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    SocialMainActivity mainActivity = (SocialMainActivity) FloatWindowsPermissionDialogFragment.this.getActivity();
                    // The grant steps are skipped when the activity is gone or finishing, or when
                    // permission already exists, but the analytics event below is logged for every
                    // tap.
                    if (mainActivity != null && !mainActivity.isFinishing() && !SocialUtils.hasOverlayPermission(mainActivity)) {
                        mainActivity.startService(new Intent(mainActivity, FloatWindowStateService.class));
                        // The handler list is copied from the registry once and cached in
                        // SocialUtils. The registry singleton uses the same double-checked
                        // creation as above.
                        if (SocialUtils.permissionHandlers == null) {
                            if (PermissionHandlerRegistry.instance == null) {
                                synchronized (PermissionHandlerRegistry.class) {
                                    if (PermissionHandlerRegistry.instance == null) {
                                        PermissionHandlerRegistry.instance = new PermissionHandlerRegistry();
                                    }
                                }
                            }
                            SocialUtils.permissionHandlers = PermissionHandlerRegistry.instance.handlers;
                        }
                        // Use the first registered handler of type 1
                        ArrayList handlers = SocialUtils.permissionHandlers;
                        ActivityHook permissionHandler = null;
                        // With a null or empty handler list, or with no entry of type 1, nothing
                        // is attached and only the service start remains.
                        if (handlers != null && !handlers.isEmpty()) {
                            Iterator iterator = SocialUtils.permissionHandlers.iterator();
                            while (iterator.hasNext()) {
                                ActivityHook candidate = (ActivityHook) iterator.next();
                                if (candidate.getType() == 1) {
                                    permissionHandler = candidate;
                                    break;
                                }
                            }
                        }
                        if (permissionHandler != null) {
                            permissionHandler.onAttach(mainActivity);
                        }
                    }
                    Analytics.getInstance().logEvent("chat_mask_go_grant", null);
                }
            });
            builder.setNegativeButton(xyz.fenvaria.messenger.shared.R.string.cancel, new ChatMaskNoGrantListener());
            return builder.create();
        }
    }

    /**
     * Exit dialog created by onBackPressed. Its content depends on exit_reminder_type: 4 for the
     * usage report, 5 for games, and any other value for the plain exit confirmation. The action
     * button opens the matching screen, and the exit button finishes the host activity.
     */
    public static class ExitReminderDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<SocialMainActivity> {
        /**
         * The type goes into the fragment arguments, so it survives when the system re-creates the
         * fragment.
         */
        public static ExitReminderDialogFragment newInstance(int reminderType) {
            ExitReminderDialogFragment ExitReminderDialogFragment = new ExitReminderDialogFragment();
            ExitReminderDialogFragment.setCancelable(true);
            Bundle bundle = new Bundle();
            bundle.putInt("exit_reminder_type", reminderType);
            ExitReminderDialogFragment.setArguments(bundle);
            return ExitReminderDialogFragment;
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            SharedPreferences.Editor editor;
            final View inflate = View.inflate(getContext(), R.layout.dialog_exit_reminder, null);
            final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(text.messenger.sms.messaging.mms.R.id.ll_ad_container);
            SocialMainActivity mainActivity = getHostActivity();
            final int reminderType = getArguments().getInt("exit_reminder_type");
            getString(xyz.fenvaria.messenger.shared.R.string.cancel);
            int imageRes = text.messenger.sms.messaging.mms.R.mipmap.ic_launcher;
            int messageRes = R.string.dialog_msg_app_exit_confirm;
            String string = getString(R.string.dialog_title_app_exit_confirm);
            String string2 = getString(R.string.btn_later);
            // The defaults set above belong to the plain confirmation. Types 4 and 5 override the
            // image, title, message and action label, and each type logs its own show event.
            if (reminderType == 4) {
                imageRes = R.drawable.img_vector_exit_dialog_usage_report;
                messageRes = R.string.dialog_msg_app_exit_reminder_usage;
                string = getString(R.string.dialog_title_app_exit_reminder_usage);
                string2 = getString(R.string.btn_view_now);
                Analytics.getInstance().logEvent("show_exit_usage", null);
            } else if (reminderType == 5) {
                imageRes = R.drawable.ic_vector_color_games;
                messageRes = R.string.dialog_msg_app_exit_reminder_games;
                string = getString(R.string.dialog_title_app_exit_reminder_games);
                string2 = getString(R.string.btn_play_now);
                Analytics.getInstance().logEvent("show_exit_game", null);
            } else {
                Analytics.getInstance().logEvent("show_exit_normal", null);
            }
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                // Every time the dialog is shown, should_care_time_to_show_exit_reminder is
                // cleared and last_time_show_exit_reminder is stamped. Only the exit button sets
                // the flag back to true.
                editor.putBoolean("should_care_time_to_show_exit_reminder", false);
                editor.apply();
            }
            Context activity = getActivity();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences2 == null) {
                editor = null;
            } else {
                editor = sharedPreferences2.edit();
            }
            if (editor != null) {
                editor.putLong("last_time_show_exit_reminder", currentTimeMillis);
                editor.apply();
            }
            ((ImageView) inflate.findViewById(text.messenger.sms.messaging.mms.R.id.iv_image)).setImageResource(imageRes);
            TextView textView = (TextView) inflate.findViewById(R.id.btn_exit);
            TextView textView2 = (TextView) inflate.findViewById(R.id.btn_try_now);
            ((TextView) inflate.findViewById(R.id.tv_warning)).setText(string);
            ((TextView) inflate.findViewById(R.id.tv_warning_details)).setText(getString(messageRes));
            textView2.setText(string2);
            // Action button: it dismisses, then opens the analysis screen for type 4 or the game
            // screen for type 5. For the plain type it only dismisses and leaves the activity
            // open.
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExitReminderDialogFragment.this.dismissSafely(ExitReminderDialogFragment.this.getActivity());
                    SocialMainActivity hostActivity = ExitReminderDialogFragment.this.getHostActivity();
                    if (reminderType == 4) {
                        Analytics.getInstance().logEvent("click_exit_reminder_usage_report_exit", null);
                        Analytics.getInstance().logEvent("CLK_CheckSocialAnalysis", null);
                        hostActivity.startActivity(new Intent(hostActivity, AppAnalysisActivity.class));
                    } else if (reminderType == 5) {
                        Analytics.getInstance().logEvent("click_exit_reminder_usage_h5_game_exit", null);
                        Intent intent = new Intent(hostActivity.mainActivity, BradaNexActivity.class);
                        hostActivity.mainActivity.startActivity(intent);
                        Analytics.getInstance().logEvent("open_h5_game", null);
                    }
                }
            });
            // Exit button: it dismisses, sets the care-time flag and finishes the host. A back
            // press on this cancelable dialog only dismisses it.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ExitReminderDialogFragment.this.dismissSafely(ExitReminderDialogFragment.this.getActivity());
                    SocialMainActivity hostActivity = ExitReminderDialogFragment.this.getHostActivity();
                    SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("should_care_time_to_show_exit_reminder", true);
                        editor.apply();
                    }
                    hostActivity.finish();
                }
            });
            return inflate;
        }
    }

    /**
     * Confirms removal of the entrance at pendingPosition. That position counts header rows, so
     * the header count is subtracted before the adapter lookup.
     */
    public static class RemoveAppDialogFragment extends ThinkDialogFragment {

        /**
         * Static, so it is shared by every instance and not kept in the arguments. It holds
         * whatever value was last written before the dialog is confirmed.
         */
        public static int pendingPosition;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.title = getString(R.string.dialog_title_remove_app);
            builder.message = getString(R.string.dialog_msg_remove_app);
            builder.negativeText = getString(xyz.fenvaria.messenger.shared.R.string.cancel);
            builder.negativeListener = null;
            String string = getString(xyz.fenvaria.messenger.shared.R.string.ok);
            DialogInterface.OnClickListener removeListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    SocialMainActivity mainActivity = (SocialMainActivity) RemoveAppDialogFragment.this.getActivity();
                    if (mainActivity != null) {
                        // For example, with one header view, a pendingPosition of 3 maps to item 2
                        // of mainAdapter.
                        AppInfo item = mainActivity.mainAdapter.getItem(RemoveAppDialogFragment.pendingPosition - mainActivity.contentRecyclerView.getHeaderViewCount());
                        List<AppInfo> items = mainActivity.mainAdapter.items;
                        // Removal touches three places: the usage row deleted by package name,
                        // entrance_type set to 0 in app_config, and the in-memory list.
                        boolean isEntranceAvailable = mainActivity.appConfigManager.deleteByPackageName(item.packageName);
                        AppConfigStore appConfigStore = mainActivity.appEntranceStore;
                        ContentValues values = new ContentValues();
                        values.put("entrance_type", Integer.valueOf(0));
                        SQLiteDatabase writableDatabase = ((CommonDatabaseHelper) appConfigStore.first).getWritableDatabase();
                        writableDatabase.update("app_config", values, "package_name=?", new String[]{item.packageName});
                        // The list and total are refreshed only when both the list removal and the
                        // usage delete succeed; otherwise an error is logged. The app_config
                        // update above runs either way.
                        if (items.remove(item) && isEntranceAvailable) {
                            mainActivity.mainAdapter.items = items;
                            mainActivity.refreshUsageCount();
                        } else {
                            SocialMainActivity.log.logError("app entrance remove failed!", null);
                        }
                    }
                    // Logged for every confirm tap, even when the fragment has no activity.
                    Analytics.getInstance().logEvent("remove_sure", null);
                }
            };
            builder.positiveText = string;
            builder.positiveListener = removeListener;
            builder.positiveDismiss = true;
            return builder.create();
        }
    }

    /**
     * Confirmation dialog that asks the presenter to reset statistics on OK; cancel only
     * dismisses.
     */
    public static class ClearDataDialogFragment extends ThinkDialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.title = getString(R.string.text_clear_data);
            builder.message = getString(R.string.msg_clear_data);
            builder.negativeText = getString(xyz.fenvaria.messenger.shared.R.string.cancel);
            builder.negativeListener = null;
            String string = getString(xyz.fenvaria.messenger.shared.R.string.ok);
            DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // If the fragment has detached from its activity, nothing is reset and nothing
                    // is logged.
                    PresenterActivity baseActivity = (SocialMainActivity) ClearDataDialogFragment.this.getActivity();
                    if (baseActivity != null) {
                        ((MainContract) baseActivity.getPresenter()).resetStats();
                        Analytics.getInstance().logEvent("clear_date_sure", null);
                    }
                }
            };
            builder.positiveText = string;
            builder.positiveListener = clearListener;
            builder.positiveDismiss = true;
            return builder.create();
        }
    }
}
