/*
 * Fills a permission guide dialog's image views when the dialog builder binds its layout. The
 * constructor stores a panel and a mode. onBindView casts the panel to PermissionSlide, then
 * applies the slide's background color as a color filter, shows its illustration, and shows the
 * launcher icon loaded through the slide's appContext. Both switch branches do the same binding,
 * so every mode value gives the same result.
 */
package app.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permissionguide.AppNameProvider;

import xyz.fenvaria.messenger.R;

public final class GuideDialogBinder implements ThinkDialogFragment.Builder.ViewBinder {
    public final int mode;
    /**
     * Declared as AppNameProvider, but it must be a PermissionSlide at bind time or the cast in
     * onBindView throws ClassCastException.
     */
    public final AppNameProvider panel;

    public GuideDialogBinder(final AppNameProvider panel, final int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public void onBindView(final View view) {
        final int mode = this.mode;
        final AppNameProvider panel = this.panel;
        // The bound view must contain iv_background_panel, iv_app and iv_app_icon; for a missing
        // ID, findViewById returns null and the chained call on it throws.
        switch (mode) {
            default: {
                final com.welvelix.message.common.PermissionHelper.PermissionSlide slide = (com.welvelix.message.common.PermissionHelper.PermissionSlide)panel;
                ((ImageView)view.findViewById(R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
                ((ImageView)view.findViewById(R.id.iv_app)).setImageDrawable(slide.getIllustration());
                ((ImageView)view.findViewById(text.messenger.sms.messaging.mms.R.id.iv_app_icon)).setImageDrawable(ContextCompat.getDrawable(slide.appContext, R.mipmap.ic_launcher));
                break;
            }
            case 0: {
                final com.welvelix.message.common.PermissionHelper.PermissionSlide slide = (com.welvelix.message.common.PermissionHelper.PermissionSlide)panel;
                ((ImageView)view.findViewById(R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
                ((ImageView)view.findViewById(R.id.iv_app)).setImageDrawable(slide.getIllustration());
                ((ImageView)view.findViewById(text.messenger.sms.messaging.mms.R.id.iv_app_icon)).setImageDrawable(ContextCompat.getDrawable(slide.appContext, R.mipmap.ic_launcher));
                break;
            }
        }
    }
}
