/*
 * Stores the hub activity once, at construction, so footer handling and the FooterItemListener
 * subclass share the same reference.
 */
package callback;

import app.launcher.FooterAdapter;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The footer shortcuts' listener: FooterAdapter and ShortcutRemoveListener reach the hub through
 * activity.
 */
public class MainCallback implements FooterAdapter.FooterClickListener {
    public final SocialMainActivity activity;

    public MainCallback(SocialMainActivity activity) {
        this.activity = activity;
    }
}
