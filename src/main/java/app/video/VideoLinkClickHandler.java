/*
 * Opens a video ad's click url through a LinkHandler and uses a flag to turn away clicks that
 * arrive while an earlier one is still being handled. The url is the one the caller passes or,
 * when that is empty, the VAST click-through. The flag is raised before the background request
 * starts. A click arriving while it is raised goes straight to onFailure.
 */
package app.video;

import android.text.TextUtils;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

public final class VideoLinkClickHandler {

    public final LinkHandler linkHandler;
    public final VideoClicks videoClicks;
    public final Logger logger;
    /**
     * Starts false and is true from the start of a request until one of its two callbacks runs.
     */
    public final AtomicReference<Boolean> inProgress = new AtomicReference<>(false);

    public VideoLinkClickHandler(Logger logger, LinkHandler linkHandler, VideoClicks videoClicks) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.logger = Objects.requireNonNull(logger);
        this.videoClicks = videoClicks;
    }

    public void handleClickUrl(String clickUrl, Runnable onSuccess, Runnable onFailure) {
        final String url;
        if (TextUtils.isEmpty(clickUrl)) {
            // Fall back to the click-through url of the VAST video clicks.
            VastBeacon clickThrough = videoClicks == null ? null : videoClicks.clickThrough;
            // If videoClicks or its clickThrough is null, the url stays null and is still handed
            // to the link handler.
            url = clickThrough == null ? null : clickThrough.uri;
        } else {
            url = clickUrl;
        }
        // Both the success and the error path clear the flag once the click has been handled.
        if (!inProgress.get()) {
            // Raising the flag before the request starts sends a second click during the
            // background work into the else branch.
            inProgress.set(true);
            linkHandler.handleUrlOnBackGround(url,
                    s -> {
                        onSuccess.run();
                        inProgress.set(false);
                    },
                    exception -> {
                        // The failing url goes into the log message along with the exception
                        // before the caller's failure action runs.
                        logger.error(LogDomain.AD, "Can't process click on url: " + url, exception);
                        onFailure.run();
                        inProgress.set(false);
                    }
            );
        } else {
            // Busy case: onFailure runs only when it is not null, and onSuccess is never called on
            // this path.
            Objects.onNotNull(onFailure, Runnable::run);
        }
    }
}
