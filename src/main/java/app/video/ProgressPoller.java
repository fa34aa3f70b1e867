/*
 * On each run it reads the current position from the player in playerHolder.a. When that position
 * differs from the value cached in playerHolder.h, it stores it there and calls playerHolder.a
 * with it.
 */
package app.video;

import com.smaato.sdk.video.utils.RepeatableAction;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ProgressPoller implements RepeatableAction.Listener {
    public final b_2 playerHolder;

    public ProgressPoller(b_2 playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public void doAction() {
        long currentPositionMillis = playerHolder.a.getCurrentPositionMillis();
        // Only report when the playback position has moved since the last poll.
        if (currentPositionMillis != playerHolder.h) {
            playerHolder.h = currentPositionMillis;
            playerHolder.a(currentPositionMillis);
        }
    }
}
