/*
 * Shows a dialog offering three bubble shapes and reports the picked one to a registered listener
 * as a string key. onCreateView inflates the layout, and initView binds the three preview images
 * and the row click handlers, then frames the shape stored in Settings. onClick moves the
 * selection frame, notifies the listener if one is set, and dismisses. onStart resizes the window
 * and clears its background each time the dialog starts.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme;

public class BubbleStyleDialog extends ThinkDialogFragment implements View.OnClickListener {
    /**
     * Only one listener is held and setListener replaces it; every click path checks it for null,
     * so the dialog still works and closes without one.
     */
    private OnBubbleClickListener listener;
    /**
     * The three image fields stay null until initView runs, and setupView dereferences all of
     * them, so setupView must not be called earlier.
     */
    private AppCompatImageView ivRound;
    private AppCompatImageView ivSquare;
    private AppCompatImageView ivCircle;

    public static BubbleStyleDialog newInstance() {
        return new BubbleStyleDialog();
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
        } else if (id == R.id.ll_round) {
            setupView(BubbleTheme.ROUNDED, view);
            if (listener != null) {
                // The listener receives the plain string "round" while the view uses
                // BubbleTheme.ROUNDED; the square and circle branches pair their strings with
                // their enum values the same way.
                listener.onBubbleClick("round");
            }
            // dismissAllowingStateLoss lets the dismissal proceed even after the host has saved
            // its state, though that dismissal is then not part of the saved state.
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_square) {
            if (this.listener != null) {
                this.listener.onBubbleClick("square");
            }
            setupView(BubbleTheme.SQUARE, view);
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_circle) {
            setupView(BubbleTheme.CIRCLE, view);
            if (listener != null) {
                listener.onBubbleClick("circle");
            }
            dismissAllowingStateLoss();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupView(BubbleTheme bubbleTheme, View view) {
        ivCircle.setBackground(null);
        ivSquare.setBackground(null);
        ivRound.setBackground(null);
        switch (bubbleTheme) {
            case CIRCLE:
                ivCircle.setBackground(view.getContext().getDrawable(R.drawable.bg_select_frame));
                break;
            case SQUARE:
                ivSquare.setBackground(view.getContext().getDrawable(R.drawable.bg_select_frame));
                break;
            case ROUNDED:
                ivRound.setBackground(view.getContext().getDrawable(R.drawable.bg_select_frame));
                break;
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.ivSquare = view.findViewById(R.id.iv_square);
        this.ivRound = view.findViewById(R.id.iv_round);
        this.ivCircle = view.findViewById(R.id.iv_circle);
        view.findViewById(R.id.ll_round).setOnClickListener(this);
        view.findViewById(R.id.ll_square).setOnClickListener(this);
        view.findViewById(R.id.ll_circle).setOnClickListener(this);
        // Frames the stored theme when the dialog opens; this depends on the image fields being
        // assigned above.
        setupView(Settings.INSTANCE.getBubbleTheme(), view);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.dialog_bubble_style, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog can be null and so can its window, and either case skips sizing. For a
        // 1080-pixel-wide screen the width is (int) (1080 × 0.85) = 918 pixels, and the height
        // follows the content.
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

    public void setListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(String bubble);
    }
}
