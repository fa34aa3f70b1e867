/*
 * An abstract activity base that adds no members of its own; its nested ShowHandler only groups
 * the ShowCallback type.
 */
package adlistener;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.core.AdsManager;

/**
 * Base of the landing activities that host the app open ad (BaseAppOpenLandingActivity); the
 * back-to-front app open ad is never shown over one of these.
 */
public abstract class ActivityAdListener extends AppCompatActivity {

    public static final class ShowHandler {
        /**
         * Private, so ShowHandler is never instantiated and serves only as a namespace.
         */
        private ShowHandler() {
        }

        /**
         * Show events of the app open ad hosted by the activity.
         */
        public interface ShowCallback extends AdsManager.NativeAdInteractionCallback {
        }
    }
}
