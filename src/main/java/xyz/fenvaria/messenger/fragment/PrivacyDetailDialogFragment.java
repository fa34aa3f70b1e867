/*
 * Shows a privacy text dialog whose content comes from an HTML string resource. Tapping the text
 * reports onPrivacyClick, and the agree button dismisses the dialog and then reports onAgreeClick.
 * onStart sizes the window to 85% of the screen width with wrap-content height and a transparent
 * background. The listener is optional and is set through setListener; if it is null, both taps do
 * nothing beyond the dismiss.
 */
package xyz.fenvaria.messenger.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import xyz.fenvaria.messenger.R;

/**
 * description：隐私协议详情
 */
public class PrivacyDetailDialogFragment extends DialogFragment {

    /**
     * Plain field, not saved when the framework recreates the fragment, so a recreated dialog has
     * no listener until setListener is called again.
     */
    private OnAgreeClickListener listener;

    public static PrivacyDetailDialogFragment newInstance() {
        return new PrivacyDetailDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // sizing is done.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // 宽度为屏幕宽度的0.85，高度自适应
            window.setLayout((int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85F), -2);
            // 背景色设为透明
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    private void initView(View view) {
        final TextView tvContent = view.findViewById(R.id.tv_content);
        // Html.fromHtml parses the resource string so that its markup renders as styled text.
        tvContent.setText(Html.fromHtml(getString(R.string.privacy_content)));
        // The whole text view is the click target, so a tap anywhere in the content reports
        // onPrivacyClick, rather than a tap on a specific link.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPrivacyClick();
                }
            }
        });

        TextView tvAgree = view.findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(v -> onAgreeClicked(v));
    }

    private void onAgreeClicked(View v) {
        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        dismiss();
        if (listener != null) {
            listener.onAgreeClick();
        }
    }

    public void setListener(OnAgreeClickListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeClickListener {

        void onPrivacyClick();

        void onAgreeClick();
    }
}
