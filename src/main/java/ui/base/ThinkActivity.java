package ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.asynctask.TaskRegistry;
import app.mvp.Presenter;

import presenter.PresenterActivity;

import xyz.fenvaria.messenger.R;

/**
 * Base presenter activity that can lay its content out edge to edge.
 */
public abstract class ThinkActivity<P extends Presenter> extends PresenterActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ensures the registry singleton exists before the activity is created.
        TaskRegistry.getInstance();
        if (shouldAutoApplyEdgeToEdge()) {
            // Edge-to-edge must be enabled before super.onCreate.
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Insets are attached after creation, when the content view exists.
        if (shouldAutoApplyEdgeToEdge()) {
            View contentView = getContentView();
            ViewCompat.setOnApplyWindowInsetsListener(contentView, ThinkActivity::onApplyWindowInsets);
        }
    }

    /**
     * Whether the content is laid out edge to edge, as set in resources.
     *
     * @return the resource flag
     */
    public boolean shouldAutoApplyEdgeToEdge() {
        return this.getResources().getBoolean(R.bool.th_apply_edge_to_edge);
    }

    public void setupTheme() {
        TaskRegistry taskRegistry = TaskRegistry.getInstance();
        getApplicationContext();
        // get(0) on an empty handle list throws.
        TaskRegistry.TaskHandle handle = taskRegistry.handles.get(0);
        if (handle != null) {
            getConfiguredThemeResId();
        }
    }

    /**
     * Pads the view by the system bar insets and consumes them.
     */
    public static WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat compat = insets;
        Insets systemBars = compat.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // Insets are consumed so child views do not pad for them again.
        return WindowInsetsCompat.CONSUMED;
    }
}
