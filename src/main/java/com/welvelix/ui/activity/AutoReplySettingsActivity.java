/*
 * Lets the user switch SMS auto-reply on or off, choose a reply mode and manage that mode's reply
 * messages. Switch changes go through updateEnabledStatus, which saves the setting only when the
 * app is the default SMS app, and then through updateEnabledUi, which shows or hides the settings
 * block, passes the enabled flag to the mode adapter and reloads messages through the view model.
 * The add and edit dialogs call back here: writes run on an IO thread, and then the list is
 * reloaded or patched. Temporary driving mode in Settings overrides the switch on every resume and
 * on car Bluetooth events received over EventBus. Interstitial ads may run on entry, when the
 * launch extra asks for it, and on exit.
 */
package com.welvelix.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.AutoReplyMode;
import com.welvelix.ui.adapter.AutoReplyMessageAdapter;
import com.welvelix.ui.adapter.AutoReplyModeAdapter;

import app.conversation.AutoReplyViewModel;
import app.dialog3.AutoReplyDialogFragment;
import account.pro.ProStatusManager;
import ads.AdPresenter;
import analytics.Analytics;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.BaseAppActivity;
import xyz.fenvaria.messenger.api.entity.AutoReplyBody;
import xyz.fenvaria.messenger.databinding.ActivityAutoReplySettingsBinding;
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity;
import xyz.fenvaria.messenger.shared.business.BluetoothController;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.event.CarBluetoothConnectedStateChangeEvent;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration;
import xyz.fenvaria.messenger.shared.util.PermissionsUtils;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

public class AutoReplySettingsActivity extends BaseAppActivity implements AutoReplyDialogFragment.AutoReplyCallback, AutoReplyModeAdapter.AutoReplyModeListener {
    /**
     * Written by start() and read in onCreate with a default of false, so a launch without this
     * extra never tries the entry interstitial.
     */
    private static final String KEY_IS_SHOW_ENTER_INTERSTITIAL_AD = "is_show_enter_interstitial_ad";

    /**
     * Stays null until getBinding() first inflates it, so other code should use the getter rather
     * than read the field directly.
     */
    public ActivityAutoReplySettingsBinding binding = null;
    public AutoReplyViewModel viewModel = null;
    public BannerAdHelper bannerAdHelper = null;

    /**
     * The boolean is carried only as an intent extra; onCreate decides whether the
     * I_EnterAutoReply ad actually shows.
     */
    public static void start(Context context, boolean isShowEnterInterstitialAd) {
        Intent intent = new Intent(context, AutoReplySettingsActivity.class);
        intent.putExtra(KEY_IS_SHOW_ENTER_INTERSTITIAL_AD, isShowEnterInterstitialAd);
        context.startActivity(intent);
    }

    public ActivityAutoReplySettingsBinding getBinding() {
        if (binding == null) {
            binding = ActivityAutoReplySettingsBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    public AutoReplyViewModel getViewModel() {
        if (viewModel == null) {
            // The ViewModelProvider is scoped to this activity, so the same view model instance is
            // returned across configuration changes; the field only caches the lookup.
            viewModel = new ViewModelProvider(this).get(AutoReplyViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View getTopBar() {
        return getBinding().llAutoReplySettingTopBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both scrim colors are 0, so the bars stay transparent in light and dark themes and the
        // content draws behind them.
        EdgeToEdge.enable(this, SystemBarStyle.Companion.auto(0, 0));
        setContentView(getBinding().getRoot());

        // Must stay paired with the unregister in onDestroy; EventBus delivers
        // onBluetoothStateChange to this instance only while it is registered.
        EventBus.getDefault().register(this);

        getBinding().ivAutoReplySettingsBack.setOnClickListener(v -> finish());

        // The listener is attached before setChecked, so restoring the stored value fires it
        // whenever that value differs from the switch's initial state in the layout.
        getBinding().swAutoReplySettingsStatus.setOnCheckedChangeListener(new AutoReplyEnabledListener(this));
        getBinding().swAutoReplySettingsStatus.setChecked(Settings.INSTANCE.isAutoReplyEnabled());
        // isManual is false, so nothing is written back and no default-SMS prompt appears. This
        // runs before the mode and message adapters are attached, so the adapter steps in
        // updateEnabledUi and updateEditMode do nothing here; the mode adapter gets the enabled
        // flag from its constructor instead.
        updateEnabledStatus(Settings.INSTANCE.isAutoReplyEnabled(), false);

        // The span count equals the number of AutoReplyMode values, so every mode fits in one row.
        getBinding().rvAutoReplySettingsMode.setLayoutManager(new GridLayoutManager(this, AutoReplyMode.values().length));
        RecyclerView.ItemAnimator itemAnimator = getBinding().rvAutoReplySettingsMode.getItemAnimator();
        // Change animations are turned off so that selection changes and notifyDataSetChanged
        // rebind cells in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        AutoReplyModeAdapter modeAdapter = new AutoReplyModeAdapter(getViewModel().getModeItems(), this, Settings.INSTANCE.isAutoReplyEnabled());
        getBinding().rvAutoReplySettingsMode.setAdapter(modeAdapter);
        // Selection is matched by the stored mode type string, the same string onClickMode saves.
        modeAdapter.updateSelectedItem(Settings.INSTANCE.getCurrentAutoReplyModeType());

        // The icon and the label both call updateEditMode(false), which always toggles edit mode.
        getBinding().ivAutoReplySettingsEdit.setOnClickListener(v -> updateEditMode(false));
        getBinding().tvAutoReplySettingsEdit.setOnClickListener(v -> updateEditMode(false));

        getBinding().rvAutoReplySettingsMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator1 = getBinding().rvAutoReplySettingsMessage.getItemAnimator();
        if (itemAnimator1 instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator1).setSupportsChangeAnimations(false);
        }
        getBinding().rvAutoReplySettingsMessage.addItemDecoration(new ColorDividerItemDecoration(ContextCompat.getColor(this, R.color.selectedBackground), getResources().getDimensionPixelSize(R.dimen.dp_1), 0, getResources().getDimensionPixelSize(R.dimen.dp_16)));
        // Starts with an empty list; rows arrive through the observer registered on the view
        // model's message items further down.
        AutoReplyMessageAdapter messageAdapter = new AutoReplyMessageAdapter(Collections.emptyList(), new AutoReplyMessageActionListener(this));
        getBinding().rvAutoReplySettingsMessage.setAdapter(messageAdapter);

        getBinding().swAutoReplySettingsContact.setOnCheckedChangeListener(new AutoReplyContactListener(this));
        getBinding().swAutoReplySettingsContact.setChecked(Settings.INSTANCE.isOnlyReplyContactEnabled());

        getBinding().llAutoReplyAutoActiveDrivingMode.setOnClickListener(v -> CarBluetoothManagerActivity.start(this, false));

        // The observer is bound to this activity's lifecycle, so it receives updates only while
        // the screen is started.
        getViewModel().getMessageItems().observe(this, new AutoReplyMessagesObserver(this));

        getOnBackPressedDispatcher().addCallback(new AutoReplyBackPressedCallback(this));

        // When auto-reply is off the list stays empty until updateEnabledUi(true) loads it.
        if (Settings.INSTANCE.isAutoReplyEnabled()) {
            loadAutoReplies();
        }

        // The switch is off whenever the app is not the default SMS app, so opening the screen in
        // that state asks to become the default SMS app.
        if (!getBinding().swAutoReplySettingsStatus.isChecked() && PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(this)) {
            PermissionsUtils.INSTANCE.setDefaultSmsApp(this);
        }

        // The null check keeps this block to a single banner helper, and it is skipped if the
        // activity is already finishing.
        if (!isFinishing() && !isDestroyed()) {
            if (bannerAdHelper == null) {
                bannerAdHelper = BannerAdHelper.newInstance(this);
                // The scene is tracked before loading, so it is counted even when the banner fails
                // to load.
                AdsManager.getInstance().trackAdScene(AdType.Banner, "B_AutoReplySettingsBottom");
                bannerAdHelper.loadAndShowAd(this, "B_AutoReplySettingsBottom", getBinding().llAutoReplySettingsAdBottomContainer, getBinding().flAutoReplySettingsBottomCardContainer, false, new AutoReplyBannerAdCallback());
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            boolean isShowEnterInterstitialAd = intent.getBooleanExtra(KEY_IS_SHOW_ENTER_INTERSTITIAL_AD, false);
            if (isShowEnterInterstitialAd) {
                AdsManager.getInstance().trackAdScene(AdType.Interstitial, "I_EnterAutoReply");
                // The entry ad needs all three conditions: the app is the default SMS app, the
                // user is not a Pro user, and AdPresenter allows the scene. Otherwise the skip is
                // recorded with the reason should_not_show.
                if (PermissionsUtils.INSTANCE.isDefaultSmsApp(this) && !ProStatusManager.getInstance(this).isProActive() && AdPresenter.shouldShowAd(this, "I_EnterAutoReply")) {
                    AdPresenter.showAd(this, "I_EnterAutoReply", new InterstitialAdEventListener());
                } else {
                    // 不显示广告
                    AdsManager.getInstance().trackAdSkipped(AdType.Interstitial, "I_EnterAutoReply", "should_not_show");
                }
            }
        }

        Analytics.getInstance().sendEvent("ACT_EnterAutoReplySettings", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Pro users have the banner container hidden on each resume; nothing here makes it visible
        // again.
        if (ProStatusManager.getInstance(this).isProActive()) {
            getBinding().llAutoReplySettingsAdBottomContainer.setVisibility(View.GONE);
        }
        // Read again on every resume, so a change made on another screen appears when the user
        // returns.
        getBinding().tvAutoReplyAutoActiveModeStatus.setText(Settings.INSTANCE.isAutoActiveDrivingModeEnabled() ? R.string.on : R.string.off);
        syncStatusWithSettings();
    }

    @Override
    public void onUpdateTopBarBgColor(int color) {
        super.onUpdateTopBarBgColor(color);
        // After the base class recolors the top bar, the system bar appearance is restored and the
        // back icon and title are painted white.
        getWindowInsetHelper().restoreAppearance();
        getBinding().ivAutoReplySettingsBack.setColorFilter(Color.WHITE);
        getBinding().tvAutoReplySettingsTitle.setTextColor(Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2, a repeat default-SMS check decides the result. On failure a hint
        // toast appears. On success a has_enabled_default_sms flag is saved in app_config, and the
        // switch is set from the stored auto-reply setting.
        if (2 == requestCode) {
            boolean isFailed = PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(this);
            if (isFailed) {
                Analytics.getInstance().sendEvent("ACT_FailToSetupMSGPlus", null);
                Toast.makeText(this, R.string.auto_reply_enable_hint, Toast.LENGTH_SHORT).show();
            } else {
                Analytics.getInstance().sendEvent("ACT_SuccessSetupMSGPlus", null);

                SharedPreferences preferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                if (editor != null) {
                    editor.putBoolean("has_enabled_default_sms", true);
                    editor.apply();
                }

                // Becoming the default SMS app does not turn auto-reply on by itself; the switch
                // just mirrors what Settings already holds.
                getBinding().swAutoReplySettingsStatus.setChecked(Settings.INSTANCE.isAutoReplyEnabled());
            }
        }
    }

    /**
     * The loading overlay is shown here but never hidden by this method; showLoading(false) has to
     * be called when results arrive.
     */
    public void loadAutoReplies() {
        showLoading(true);
        getViewModel().queryAllAutoRepliesByType(this, Settings.INSTANCE.getCurrentAutoReplyModeType());
    }

    /**
     * status is the wanted state and isManual marks a user action. If the app is not the default
     * SMS app, the switch is forced off, and a manual request to turn on asks for the default SMS
     * role. If it is the default SMS app, a manual change is saved, and turning off also clears
     * temporary driving mode. Example: the user turns the switch on while another app is the SMS
     * default, so a prompt appears, the switch snaps back off and the settings block is hidden.
     */
    public void updateEnabledStatus(boolean status, boolean isManual) {
        if (PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(this)) {
            if (status && isManual) {
                PermissionsUtils.INSTANCE.setDefaultSmsApp(this);
            }
            getBinding().swAutoReplySettingsStatus.setChecked(false);
            updateEnabledUi(false);
        } else {
            if (isManual) {
                Settings.INSTANCE.setValue(this, "auto_reply_enabled", status);
                if (!status) {
                    BluetoothController.INSTANCE.updateTempDrivingModeStatus(this, false);
                }
            }
            updateEnabledUi(status);
        }
    }

    /**
     * true shows the settings block, enables the mode cells, sends an activation event with the
     * selected mode type and reloads messages. false shows the hint, sends a disable event and
     * leaves message edit mode.
     */
    public void updateEnabledUi(boolean status) {
        if (status) {
            getBinding().llAutoReplySettingsEnabledContainer.setVisibility(View.VISIBLE);
            getBinding().tvAutoReplySettingsHint.setVisibility(View.GONE);
        } else {
            Analytics.getInstance().sendEvent("ACT_DisableAutoReply", null);
            getBinding().llAutoReplySettingsEnabledContainer.setVisibility(View.GONE);
            getBinding().tvAutoReplySettingsHint.setVisibility(View.VISIBLE);
            // autoExit is true, so this can only leave edit mode and never enter it.
            updateEditMode(true);
        }

        RecyclerView.Adapter<?> adapter = getBinding().rvAutoReplySettingsMode.getAdapter();
        if (adapter instanceof AutoReplyModeAdapter) {
            AutoReplyModeAdapter modeAdapter = (AutoReplyModeAdapter) adapter;
            modeAdapter.setEnabled(status);
            // A full refresh is needed because setEnabled changes how every mode cell is drawn,
            // not just one row.
            modeAdapter.notifyDataSetChanged();

            if (status) {
                // "unknown" is sent when no mode cell is selected yet.
                Analytics.getInstance().sendEvent("ACT_ActiveAutoReply", Collections.singletonMap("mode", modeAdapter.getCurrentSelectedItem() == null ? "unknown" : modeAdapter.getCurrentSelectedItem().mode.getType()));
            }
        }

        if (status) {
            loadAutoReplies();
        }
    }

    /**
     * Showing takes effect at once, while hiding is posted to the overlay view with a 300 ms
     * delay.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            getBinding().flAutoReplySettingsLoading.setVisibility(View.VISIBLE);
        } else {
            getBinding().flAutoReplySettingsLoading.postDelayed(() -> getBinding().flAutoReplySettingsLoading.setVisibility(View.GONE), 300);
        }
    }

    /**
     * With autoExit true this only leaves edit mode, and it does nothing if the adapter is not
     * editing. With false it always toggles. The title, edit label and icon, the "other" header
     * and the contact-only row are then set from the new state.
     */
    public void updateEditMode(boolean autoExit) {
        RecyclerView.Adapter<?> adapter = getBinding().rvAutoReplySettingsMessage.getAdapter();
        if (adapter instanceof AutoReplyMessageAdapter) {
            if (autoExit && !((AutoReplyMessageAdapter) adapter).isEditMode()) {
                return;
            }
            AutoReplyMessageAdapter messageAdapter = (AutoReplyMessageAdapter) adapter;
            messageAdapter.toggleEditMode();
            boolean editMode = messageAdapter.isEditMode();
            getBinding().tvAutoReplySettingsEdit.setText(editMode ? R.string.done : R.string.edit);
            getBinding().ivAutoReplySettingsEdit.setVisibility(editMode ? View.GONE : View.VISIBLE);
            getBinding().tvAutoReplySettingsMessage.setText(editMode ? R.string.manage_auto_reply_messages : R.string.auto_reply_message);
            getBinding().tvAutoReplySettingsOther.setVisibility(editMode ? View.GONE : View.VISIBLE);
            getBinding().llAutoReplySettingsContactContainer.setVisibility(editMode ? View.GONE : View.VISIBLE);

            if (editMode) {
                Analytics.getInstance().sendEvent("CLK_EditAutoReplyMessageDone", null);
            } else {
                Analytics.getInstance().sendEvent("CLK_EditAutoReplyMessage", null);
            }
        }
    }

    /**
     * The exit ad needs a non-Pro user and AdPresenter's approval; unlike the entry ad it does not
     * depend on the default-SMS check. The screen finishes either when the ad closes or
     * immediately when it is skipped.
     */
    public void showExitInterstitialAdIfNeeded() {
        AdsManager.getInstance().trackAdScene(AdType.Interstitial, "I_ExitAutoReply");
        if (!ProStatusManager.getInstance(this).isProActive() && AdPresenter.shouldShowAd(this, "I_ExitAutoReply")) {
            AdPresenter.showAd(this, "I_ExitAutoReply", new AdPresenter.AdCallback() {
                @Override
                public void onAdShowed() {
                    Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null);
                }

                @Override
                public void onAdClosed(boolean clickAd) {
                    Analytics.getInstance().sendEvent("ACT_InterstitialDone", null);
                    finish();
                }
            });
        } else {
            // 不显示广告
            AdsManager.getInstance().trackAdSkipped(AdType.Interstitial, "I_ExitAutoReply", "should_not_show");
            finish();
        }
    }

    /**
     * While temporary driving mode is on, the switch is forced on and the driving cell is
     * selected. The stored drive message is also selected, but only if the stored mode type is
     * already "driving". Otherwise the switch just mirrors the stored auto_reply_enabled value.
     */
    public void syncStatusWithSettings() {
        if (Settings.INSTANCE.isTempDrivingModeEnabled()) {
            getBinding().swAutoReplySettingsStatus.setChecked(true);
            RecyclerView.Adapter<?> adapter = getBinding().rvAutoReplySettingsMode.getAdapter();
            if (adapter instanceof AutoReplyModeAdapter) {
                ((AutoReplyModeAdapter) adapter).updateSelectedItem("driving");
            }

            if ("driving".equals(Settings.INSTANCE.getCurrentAutoReplyModeType())) {
                RecyclerView.Adapter<?> msgAdapter = getBinding().rvAutoReplySettingsMessage.getAdapter();
                if (msgAdapter instanceof AutoReplyMessageAdapter) {
                    ((AutoReplyMessageAdapter) msgAdapter).selectItemById(Settings.INSTANCE.getAutoReplyModeDriveMessageId());
                }
            }
        } else {
            getBinding().swAutoReplySettingsStatus.setChecked(Settings.INSTANCE.isAutoReplyEnabled());
        }
    }

    /**
     * The settings are saved only when selectItem returns true. Choosing a mode also turns
     * auto-reply on, ends temporary driving mode, leaves edit mode and reloads messages for the
     * new type. The click event is sent every time, even when nothing changes.
     */
    @Override
    public void onClickMode(AutoReplyModeAdapter.AutoReplyModeItem item, int position) {
        RecyclerView.Adapter<?> adapter = getBinding().rvAutoReplySettingsMode.getAdapter();
        if (adapter instanceof AutoReplyModeAdapter) {
            if (((AutoReplyModeAdapter) adapter).selectItem(position)) {
                Settings.INSTANCE.setValue(this, "auto_reply_enabled", true, true);
                Settings.INSTANCE.setValue(this, "current_auto_reply_mode_type", item.mode.getType(), true);
                BluetoothController.INSTANCE.updateTempDrivingModeStatus(this, false);
                updateEditMode(true);
                loadAutoReplies();
            }
            Analytics.getInstance().sendEvent("CLK_ChangeAutoReplyMode", Collections.singletonMap("mode", item.mode.getNameResId()));
        }
    }

    /**
     * The main thread mode lets the handler touch views; this runs only while registered, between
     * onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothStateChange(CarBluetoothConnectedStateChangeEvent event) {
        syncStatusWithSettings();
    }

    /**
     * A new reply is inserted with id 0 under the current mode type on an IO thread. Only a
     * positive returned value counts as success and triggers a full reload; anything else shows
     * the failed_to_save toast.
     */
    @Override
    public void onConfirmAddAutoReplyMessage(String message) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Long>() {
            @Override
            public Long doInBackground() throws Throwable {
                // Checked on the worker thread. Returning -1 when the screen is closing sends
                // onSuccess into its failure branch.
                if (isFinishing() || isDestroyed()) {
                    return -1L;
                }
                return DataSource.INSTANCE.insertAutoReply(AutoReplySettingsActivity.this,
                        new AutoReply(new AutoReplyBody(0, Settings.INSTANCE.getCurrentAutoReplyModeType(), "", message)),
                        false);
            }

            @Override
            public void onSuccess(Long result) {
                if (result != null && result > 0) {
                    loadAutoReplies();
                } else {
                    Toast.makeText(AutoReplySettingsActivity.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The row with this id is updated under the current mode type. A positive count patches only
     * that adapter row in place instead of reloading the list.
     */
    @Override
    public void onConfirmEditAutoReplyMessage(long id, String message) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                // -1 is never a positive count, so a closing screen ends in the failure branch.
                if (isFinishing() || isDestroyed()) {
                    return -1;
                }

                return DataSource.INSTANCE.updateAutoReply(AutoReplySettingsActivity.this,
                        new AutoReply(new AutoReplyBody(id, Settings.INSTANCE.getCurrentAutoReplyModeType(), "", message)),
                        false);
            }

            @Override
            public void onSuccess(Integer result) {
                if (result != null && result > 0) {
                    RecyclerView.Adapter<?> adapter = getBinding().rvAutoReplySettingsMessage.getAdapter();
                    if (adapter instanceof AutoReplyMessageAdapter) {
                        ((AutoReplyMessageAdapter) adapter).updateResponse(id, message);
                    }
                } else {
                    Toast.makeText(AutoReplySettingsActivity.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
