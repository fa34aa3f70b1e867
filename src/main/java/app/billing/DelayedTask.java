package app.billing;

import android.os.Handler;

import androidx.activity.u_2;

public final class DelayedTask {

    public final long delayMillis = 1000;
    public final Runnable task;
    public final Handler handler;
    public boolean scheduled = false;

    public DelayedTask(u_2 action) {
        this.handler = new Handler();
        this.task = action;
    }

}
