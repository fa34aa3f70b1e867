/*
 * Base activity that adds a helper to paint the status bar white with dark icons; onStop only
 * delegates.
 */
package ui;

import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import app.mvp.Presenter;

import ui.base.ThinkActivity;

import xyz.fenvaria.messenger.shared.R;

public abstract class StatusBarActivity<P extends Presenter> extends ThinkActivity<P> {
    public final void makeStatusBarTransparent() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // The new flag is ORed in so other visibility flags stay set. Light status bar mode draws
        // dark icons that show up on the white bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
