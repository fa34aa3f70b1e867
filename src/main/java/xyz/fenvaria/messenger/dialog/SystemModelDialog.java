/*
 * Dialog offering the three BaseTheme choices DAY_NIGHT, ALWAYS_LIGHT and ALWAYS_DARK, each as a
 * row with its own checkbox. When the view is created, setupView clears the three boxes and checks
 * the one matching Settings.INSTANCE.getBaseTheme(). A tap on a row or its box checks that box,
 * sends a string key ("day_night", "light" or "dark") to OnSystemModelListener and dismisses. The
 * dialog itself never writes Settings. Cancel only dismisses.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import org.jetbrains.annotations.NotNull;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme;

/**
 * 选择主题模式
 */
public class SystemModelDialog extends ThinkDialogFragment implements View.OnClickListener {

    /**
     * The box fields are assigned in initView, so they stay null until onCreateView has run.
     */
    private CheckBox defaultCb;
    private CheckBox lightCb;
    private CheckBox darkCb;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        defaultCb = view.findViewById(R.id.cb_default);
        lightCb = view.findViewById(R.id.light_cb);
        darkCb = view.findViewById(R.id.dark_cb);

        view.findViewById(R.id.ll_default).setOnClickListener(this);
        view.findViewById(R.id.ll_light).setOnClickListener(this);
        view.findViewById(R.id.ll_dark).setOnClickListener(this);

        // A tap on a box toggles it before onClick runs; initCheckBox then checks it again, so the
        // chosen box never ends up cleared.
        view.findViewById(R.id.cb_default).setOnClickListener(this);
        view.findViewById(R.id.light_cb).setOnClickListener(this);
        view.findViewById(R.id.dark_cb).setOnClickListener(this);

        setupView();
    }

    public static SystemModelDialog newInstance() {
        return new SystemModelDialog();
    }


    private void setupView() {
        // All three are cleared first because initCheckBox only ever checks one box and never
        // unchecks the others.
        defaultCb.setChecked(false);
        lightCb.setChecked(false);
        darkCb.setChecked(false);

        BaseTheme baseTheme = Settings.INSTANCE.getBaseTheme();

        initCheckBox(baseTheme);

    }

    private void initCheckBox(BaseTheme baseTheme) {
        // Any other BaseTheme value leaves every box unchecked; a null theme throws
        // NullPointerException at the switch.
        switch (baseTheme) {
            case DAY_NIGHT:
                defaultCb.setChecked(true);
                break;
            case ALWAYS_LIGHT:
                lightCb.setChecked(true);
                break;
            case ALWAYS_DARK:
                darkCb.setChecked(true);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_default || id == R.id.cb_default) {
            // Only the chosen box is checked here; the box checked before stays checked, and the
            // dialog closes right after.
            initCheckBox(BaseTheme.DAY_NIGHT);

            if (null != listener) {
                // The listener gets a string key rather than the enum, and saving the choice is
                // left to it.
                listener.onModel("day_night");
            }

            dismissAllowingStateLoss();
        } else if (id == R.id.ll_light || id == R.id.light_cb) {
            initCheckBox(BaseTheme.ALWAYS_LIGHT);

            if (null != listener) {
                listener.onModel("light");
            }

            dismissAllowingStateLoss();
        } else if (id == R.id.ll_dark || id == R.id.dark_cb) {
            initCheckBox(BaseTheme.ALWAYS_DARK);

            if (null != listener) {
                listener.onModel("dark");
            }

            dismissAllowingStateLoss();
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_system_model, container, false);
        initView(v);
        return v;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();

        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow == null) {
                return;
            }
            // On a 1080 px wide screen this gives 918 px; height follows the content.
            dialogWindow.setLayout((int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }


    /**
     * Held only in this field, so a recreated instance has no listener until setListener is called
     * again.
     */
    private OnSystemModelListener listener;

    public void setListener(OnSystemModelListener listener) {
        this.listener = listener;
    }

    public interface OnSystemModelListener {

        /**
         * Called with "day_night", "light" or "dark", each time just before dismissal.
         */
        void onModel(String model);
    }

}
