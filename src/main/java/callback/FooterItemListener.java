/*
 * Adds nothing to MainCallback; it only gives the hub's footer listener its own type, built with
 * the same activity.
 */
package callback;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The listener the hub sets on its footer shortcuts; FooterAdapter acts on it as a MainCallback.
 */
public final class FooterItemListener extends MainCallback {
    public FooterItemListener(SocialMainActivity activity) {
        super(activity);
    }
}
