/*
 * Full-screen dialog holding a single switch that turns a private-box setting on or off. The
 * switch starts from AppConfig.isPrivateBox. Each toggle writes the new state to the app_config
 * shared preferences, notifies an optional OnPrivateSwitchedListener and logs an analytics event.
 * initView, run from onCreateView, also caches the top bar, back icon and title that getTopBar and
 * onUpdateTopBarBgColor use. onStart makes the window non-cancelable, screen-filling and undimmed,
 * leaving onKey to handle the back key.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.HashMap;

import com.welvelix.message.common.AppConfig;

import analytics.Analytics;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.fragment.BaseAppDialogFragment;

public class PrivateHideSettingFragment extends BaseAppDialogFragment implements DialogInterface.OnKeyListener {

    private View vTopBar;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Optional callback set through setListener; while it is null, toggles only persist the
     * setting and log the event.
     */
    private OnPrivateSwitchedListener listener;

    public static PrivateHideSettingFragment newInstance() {
        Bundle args = new Bundle();
        PrivateHideSettingFragment fragment = new PrivateHideSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies no creation extras to view models made with the default factory.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View getTopBar() {
        return vTopBar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_hide, container, false);
        initView(view);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release dismisses; ACTION_DOWN and other keys fall through and return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The state-loss-tolerant dismiss avoids an IllegalStateException if the key arrives
            // after the host has saved its state.
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then no window setup
        // happens.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            //禁止点击窗体外可以消失的功能
            dialog.setCancelable(false);
            // Because the dialog is not cancelable, this listener is what lets the back key close
            // it.
            dialog.setOnKeyListener(this);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Asks for dark status bar icons; this call replaces any other system UI flags on the
            // decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }

    }

    private void initView(View contentView) {
        View rlSettingContainer = contentView.findViewById(R.id.rl_setting_container);
        Switch toggle_button = contentView.findViewById(R.id.toggle_button);
        // Tapping anywhere on the row clicks the switch, which toggles it and so fires the
        // checked-change listener set below.
        rlSettingContainer.setOnClickListener(v -> toggle_button.performClick());
        contentView.findViewById(R.id.iv_back).setOnClickListener(v -> dismissAllowingStateLoss());
        // Set before the listener is attached, so showing the initial state writes no preference
        // and logs no event.
        toggle_button.setChecked(AppConfig.isPrivateBox(contentView.getContext()));
        toggle_button.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            SharedPreferences preferences = buttonView.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putBoolean("is_private_box", isChecked);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the listener called next already reads the new value.
                editor.apply();
            }
            if (listener != null) {
                listener.onPrivateSwitched();
            }
            Analytics analytics = Analytics.getInstance();
            HashMap params = new HashMap<>();
            // reports the new switch state with the click event
            params.put("status", isChecked);
            analytics.logEvent("CLK_HidePrivateBox", params);
        });
        // getTopBar and onUpdateTopBarBgColor rely on these fields, so they stay null until this
        // runs.
        vTopBar = contentView.findViewById(R.id.ll_private_hide_top_bar);
        ivBack = contentView.findViewById(R.id.iv_back);
        tvTitle = contentView.findViewById(R.id.tv_private_hide_title);
    }

    @Override
    public void onUpdateTopBarBgColor(int colorInt) {
        super.onUpdateTopBarBgColor(colorInt);
        if (ivBack != null) {
            // -1 is opaque white as an ARGB int (0xFFFFFFFF), so the icon and title turn white
            // whatever top bar color is passed in.
            ivBack.setColorFilter(-1);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(-1);
        }
    }

    public void setListener(OnPrivateSwitchedListener listener) {
        this.listener = listener;
    }

    public interface OnPrivateSwitchedListener {
        void onPrivateSwitched();
    }
}
