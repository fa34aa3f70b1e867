/*
 * A TimerTask whose every run posts a new RefreshRunnable, built with argument 3, through
 * AppContextHolder.
 */
package remoteconfig;

import app.concurrent.AppContextHolder;

import java.util.TimerTask;

import tasks.RefreshRunnable;

public final class RefreshTask extends TimerTask {
    public static final int MODE = 0;

    @Override
    public final void run() {
        final RefreshRunnable runnable = new RefreshRunnable(3);
        AppContextHolder.post(runnable);
    }
}
