/*
 * Lets the user choose between two emoji styles, shown as a pair of mutually exclusive check
 * boxes, and reports the choice to a listener as a string. initView binds the boxes and the row
 * click handlers, then checks the box that matches the style stored in Settings. onClick flips the
 * pair, notifies the listener if one is set, and dismisses. onStart sizes the window each time the
 * dialog starts.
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
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle;

public class EmojiStyleDialog extends ThinkDialogFragment implements View.OnClickListener {
    private OnEmojiStyleListener listener;
    /**
     * The two boxes are kept opposite: every path that checks one of them unchecks the other.
     */
    private CheckBox androidOCb;
    private CheckBox defaultCb;

    public static EmojiStyleDialog newInstance() {
        return new EmojiStyleDialog();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty CreationExtras, so no extras reach view model creation through this hook.
        return CreationExtras.Empty.INSTANCE;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_default) {
            // The boxes are updated before dismissal. The listener gets the string "default",
            // while Settings compares against EmojiStyle.DEFAULT.
            defaultCb.setChecked(true);
            androidOCb.setChecked(false);
            if (listener != null) {
                listener.onEmojiStyle("default");
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_android_o) {
            defaultCb.setChecked(false);
            // This row reports "android_o" and checks the second box.
            androidOCb.setChecked(true);
            if (listener != null) {
                listener.onEmojiStyle("android_o");
            }
            dismissAllowingStateLoss();
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.defaultCb = view.findViewById(R.id.cb_default);
        this.androidOCb = view.findViewById(R.id.android_o_cb);
        view.findViewById(R.id.ll_default).setOnClickListener(this);
        view.findViewById(R.id.ll_android_o).setOnClickListener(this);
        // Any stored style other than DEFAULT, including null, selects the second box, because the
        // comparison uses ==.
        if (Settings.INSTANCE.getEmojiStyle() == EmojiStyle.DEFAULT) {
            defaultCb.setChecked(true);
            androidOCb.setChecked(false);
        } else {
            defaultCb.setChecked(false);
            androidOCb.setChecked(true);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.dialog_emoji_style, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // A null dialog or window skips sizing. For example, a 720-pixel-wide screen gives a width
        // of (int) (720 × 0.85) = 612 pixels, with the height following the content.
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
    public void setListener(OnEmojiStyleListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiStyleListener {
        void onEmojiStyle(String style);
    }
}
