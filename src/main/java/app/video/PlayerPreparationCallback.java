/*
 * Handles the result of preparing a video player, which arrives as an Either holding either a
 * VideoPlayer or an Exception. On success it stores the player's duration in the settings and
 * builds resize and skip-button managers. It then sets the starting volume and passes a new b_2
 * wrapping these parts to the callback as a left value. On failure it reports an error code to the
 * VAST error tracker and forwards the same exception as a right value, so the callback hears about
 * both outcomes.
 */
package app.video;

import android.media.AudioManager;

import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;

import app.ads.AdEventListener;

public final class PlayerPreparationCallback implements NonNullConsumer {
    public final VideoPlayerComponents components;
    public final VastMediaFileScenario mediaScenario;
    public final VastErrorTracker errorTracker;
    public final NonNullConsumer callback;
    public final VideoSettings settings;

    public PlayerPreparationCallback(
            VideoPlayerComponents components,
            VastMediaFileScenario mediaScenario,
            VastErrorTracker errorTracker,
            AdEventListener visibilityManager,
            VideoSettings settings) {
        this.components = components;
        this.mediaScenario = mediaScenario;
        this.errorTracker = errorTracker;
        this.callback = visibilityManager;
        this.settings = settings;
    }

    @Override
    public void accept(Object object) {
        final Either<VideoPlayer, Exception> result = (Either<VideoPlayer, Exception>) object;
        final MediaFile mediaFile = mediaScenario.mediaFile;
        // A non-null right side marks failure; when it is null the player is taken from the left
        // side.
        final Exception error = result.right();
        if (error == null) {
            final VideoPlayer videoPlayer = Objects.requireNonNull(result.left());
            final long videoDuration = videoPlayer.getDuration();
            // The settings object gets the duration before it is handed to
            // SkipButtonVisibilityManager.create and the b_2 constructor, so both receive it with
            // the duration already set.
            settings.updateVideoDurationMillis(videoDuration);
            final VideoViewResizeManager resizeManager = VideoViewResizeManager.create(mediaFile);
            final SkipButtonVisibilityManager skipButtonVisibilityManager = SkipButtonVisibilityManager.create(settings);
            // Sound starts on only when the ringer is in normal mode and the settings ask for
            // sound. Example: RINGER_MODE_VIBRATE with isVideoSoundOn true gives 0f, and
            // RINGER_MODE_NORMAL with sound off also gives 0f.
            float initVolume = videoPlayer.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && settings.isVideoSoundOn ? 1f : 0f;
            videoPlayer.setVolume(initVolume);
            callback.accept(Either.left(new b_2(videoPlayer,
                    resizeManager,
                    skipButtonVisibilityManager,
                    components.factory,
                    settings)));
        } else {
            // The exception is rethrown so the catch clauses can sort it by type: the two player
            // exceptions map to code 405 and anything else to 400.
            try {
                throw error;
            } catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException e) {
                errorTracker.track(new PlayerState.Builder()
                        .setErrorCode(405)
                        .build());
            } catch (Exception e) {
                errorTracker.track(new PlayerState.Builder()
                        .setErrorCode(400)
                        .build());
            }
            // The exception as received, not a wrapper, goes to the callback after tracking,
            // whichever code was reported.
            callback.accept(Either.right(error));
        }
    }
}
