/*
 * Holder for a VideoPlayerPreparer and a RepeatableActionFactory; PlayerPreparationCallback passes
 * this factory into each b_2 it builds.
 */
package app.video;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.RepeatableActionFactory;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPreparer;

public final class VideoPlayerComponents {
    public final VideoPlayerPreparer preparer;
    public final RepeatableActionFactory factory;

    public VideoPlayerComponents(
        VideoPlayerPreparer preparer,
        RepeatableActionFactory factory) {
        this.preparer = Objects.requireNonNull(preparer);
        this.factory = Objects.requireNonNull(factory);
    }
}
