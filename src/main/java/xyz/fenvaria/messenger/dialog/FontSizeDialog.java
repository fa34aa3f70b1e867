/*
 * Offers four font sizes as check boxes inside clickable rows and reports the picked size to a
 * listener as a string key. initView sends every box and row to this class's onClick, then marks
 * the size stored in Settings. onClick maps a row and its box to the same branch, re-marks the
 * selection through setupView, notifies the listener and dismisses. setupView and the listener
 * share the keys small, normal, large and extra_large, so a new size needs a branch in both
 * places.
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

import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;

public class FontSizeDialog extends ThinkDialogFragment implements View.OnClickListener {
    /**
     * This is the single listener; setListener replaces it, and a null value only skips
     * notification.
     */
    private OnFontClickListener listener;
    /**
     * The four boxes are assigned in initView, and setupView dereferences all of them, so
     * setupView cannot run before that.
     */
    private CheckBox smallCb;
    private CheckBox normalCb;
    private CheckBox largeCb;
    private CheckBox extraLargeCb;

    public static FontSizeDialog newInstance() {
        return new FontSizeDialog();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_small || id == R.id.cb_small) {
            setupView("small");
            if (listener != null) {
                listener.onFontClick("small");
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_normal || id == R.id.normal_cb) {
            setupView("normal");
            if (listener != null) {
                listener.onFontClick("normal");
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_large || id == R.id.large_cb) {
            setupView("large");
            if (listener != null) {
                listener.onFontClick("large");
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_extra_large || id == R.id.extra_large_cb) {
            setupView("extra_large");
            if (listener != null) {
                listener.onFontClick("extra_large");
            }
            dismissAllowingStateLoss();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupView(String style) {
        smallCb.setChecked(false);
        normalCb.setChecked(false);
        largeCb.setChecked(false);
        extraLargeCb.setChecked(false);
        switch (style) {
            case "small":
                smallCb.setChecked(true);
                break;
            case "normal":
                normalCb.setChecked(true);
                break;
            case "large":
                largeCb.setChecked(true);
                break;
            case "extra_large":
                extraLargeCb.setChecked(true);
                break;

        }
    }

    private void initView(View view) {
        this.smallCb = view.findViewById(R.id.cb_small);
        this.smallCb.setOnClickListener(this);
        this.normalCb = view.findViewById(R.id.normal_cb);
        this.normalCb.setOnClickListener(this);
        this.largeCb = view.findViewById(R.id.large_cb);
        this.largeCb.setOnClickListener(this);
        this.extraLargeCb = view.findViewById(R.id.extra_large_cb);
        this.extraLargeCb.setOnClickListener(this);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.ll_small).setOnClickListener(this);
        view.findViewById(R.id.ll_normal).setOnClickListener(this);
        view.findViewById(R.id.ll_large).setOnClickListener(this);
        view.findViewById(R.id.ll_extra_large).setOnClickListener(this);
        String size = Settings.INSTANCE.getFontSize();
        // Falls back to "normal" when Settings returns null, so a null stored size marks normalCb.
        // This also keeps null out of the switch in setupView.
        if (size == null) {
            size = "normal";
        }
        setupView(size);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.dialog_font_size, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // A null dialog or window skips sizing. For a 1080-pixel-wide screen the window becomes
        // 918 pixels wide, and its height wraps the content.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Dialog takes 85% of the screen width
            window.setLayout(
                    (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85F),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Removes the window's default background, so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Replaces any earlier listener. Without one, taps still update the boxes and close the
     * dialog.
     */
    public void setListener(OnFontClickListener listener) {
        this.listener = listener;
    }

    public interface OnFontClickListener {
        void onFontClick(String font);
    }
}
