/*
 * Hosts a bottom-sheet style guide: a frame that inflates a fixed layout with an optional content
 * slot, an HTML message and one primary button. A guide layout from inflateGuideView can be passed
 * with a message to showGuide, which swaps it into the slot and fills in the app icon and name
 * when the guide view has the matching ids. An action for the button is attached separately with
 * setOnPrimaryButtonClicked.
 */
package com.welvelix.common.permissionguide.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.concurrent.ThLogger;

import com.welvelix.message.common.PermissionHelper;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;


import text.messenger.sms.messaging.mms.R;

public class CommonGuideBottomDialogView extends FrameLayout {
    public static final ThLogger LOG = new ThLogger("CommonGuideBottomDialogView");

    public ViewGroup contentContainer;
    public TextView messageView;
    public Button primaryButton;

    public CommonGuideBottomDialogView(Context context, AttributeSet atts) {
        super(context, atts, 0);
        // Inflating with this as root attaches the layout's children straight to the frame, so the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_guide_bottom_dialog, this);

        contentContainer = (ViewGroup) findViewById(R.id.fl_container);
        messageView = (TextView) findViewById(R.id.tv_message);
        // The button id comes from a different R class than the other two ids; a field stays null
        // if its id is absent from the inflated layout.
        primaryButton = (Button) findViewById(xyz.fenvaria.messenger.shared.R.id.btn_got_it);
    }

    private void setAppInfoForGuideViewIfNeeded(View guideView) {
        final AppNameProvider appNameProvider = PermissionManager.getInstance().getAppNameProvider();

        // Set App Logo.
        final ImageView imageView = (ImageView) guideView.findViewById(R.id.iv_app_icon);
        if (imageView != null) {
            // The provider registered with PermissionManager must be a PermissionSlide here, or
            // this cast throws ClassCastException; the cast only runs when the guide view contains
            // an icon view.
            PermissionHelper.PermissionSlide ps = (PermissionHelper.PermissionSlide) appNameProvider;
            imageView.setImageDrawable(ContextCompat.getDrawable(ps.appContext, xyz.fenvaria.messenger.R.mipmap.ic_launcher));
        }

        // Set app name.
        final TextView appNameTv = (TextView) guideView.findViewById(R.id.tv_app_name);
        if (appNameTv != null) {
            String appName = appNameProvider.getAppName();
            appNameTv.setText(appName);
        }
    }

    public final String getFormattedString(int messageId, Object... args) {
        return getContext().getString(messageId, args);
    }

    public void setOnPrimaryButtonClicked(Runnable runnable) {
        primaryButton.setOnClickListener(v -> runnable.run());
    }

    public final void showGuide(View guideView, String guideMessage) {
        // Clearing first makes each call replace the previous guide view instead of stacking a
        // second one; a null guide view hides the slot entirely.
        contentContainer.removeAllViews();

        if (guideView == null) {
            contentContainer.setVisibility(GONE);
        } else {
            setAppInfoForGuideViewIfNeeded(guideView);
            contentContainer.addView(guideView);
            contentContainer.setVisibility(VISIBLE);
        }

        // Tags in the message are parsed by Html.fromHtml and render as styled text.
        messageView.setText(Html.fromHtml(guideMessage));

        primaryButton.setText(xyz.fenvaria.messenger.R.string.got_it);
    }

    public final View inflateGuideView(int guideViewLayout) {
        // -1 means no guide layout. Both that value and any inflation failure yield null, which
        // showGuide treats as hiding the slot.
        if (guideViewLayout == -1) {
            return null;
        }
        try {
            // With no parent, the root's layout attributes are dropped, and the view gets the
            // container's default params when showGuide adds it.
            return LayoutInflater.from(getContext()).inflate(guideViewLayout, null);
        } catch (Exception e) {
            LOG.logError("Fail to inflate guideViewLayout: " + e, null);
            return null;
        }
    }
}
