package ui.base;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import app.mvp.Presenter;

/**
 * Base activity for dialog-like screens. A tap on the root view finishes the activity.
 *
 */
public abstract class ThinkBaseDialogActivity<P extends Presenter> extends ThinkActivity<P> {

    public static final int TRANSITION_NONE = 0;

    /**
     * Sets up a full-size root view without transition animations and lets subclasses fill it.
     *
     * @param savedInstanceState saved state, if any
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Suppresses the enter animation.
        overridePendingTransition(TRANSITION_NONE, TRANSITION_NONE);
        super.onCreate(savedInstanceState);
        // Called after super.onCreate; it must still precede setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(this);
        FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootLp);
        // Any tap on the root, including the area around the content, finishes the activity.
        root.setOnClickListener(v -> finish());
        setContentView(root);
        // Subclasses add their views after the root is installed.
        showGuideDialog();
    }


    public abstract void showGuideDialog();

    @Override
    public final void finish() {
        super.finish();
        // Must follow super.finish to suppress the exit animation.
        overridePendingTransition(TRANSITION_NONE, TRANSITION_NONE);
    }

}
