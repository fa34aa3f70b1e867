/*
 * Logs each lifecycle event of a native ad's video through the ads debug screen's logger.
 */
package ads.debug.listeners;

import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.VideoController;

/**
 * Attached only to ads whose media has video; it keeps no state.
 */
public final class VideoPlaybackLogger extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        AdsDebugActivity.LOG.logDebug("Video Ended");
    }

    @Override
    public void onVideoMute(boolean isMuted) {
        // The isMuted flag is not read, so both mute and unmute log the same text.
        AdsDebugActivity.LOG.logDebug("Video Muted");
    }

    @Override
    public void onVideoPause() {
        AdsDebugActivity.LOG.logDebug("Video Paused");
    }

    @Override
    public void onVideoPlay() {
        AdsDebugActivity.LOG.logDebug("Video Played");
    }

    @Override
    public void onVideoStart() {
        AdsDebugActivity.LOG.logDebug("Video Started");
    }
}
