/*
 * Holds the views of a tap-and-enable permission animation. The constructor inflates a fixed
 * layout into this RelativeLayout and caches its intro view, grant view, toggle, ripple and hand
 * image in public fields for outside code to drive.
 */
package com.welvelix.common.permissionguide.view;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.runtimepermissionguide.ui.view.RippleView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

import xyz.fenvaria.messenger.R;

public class PermissionGuideTapAndEnableAnimView extends RelativeLayout {
    public View introView;
    public View grantPermissionView;
    public ToggleView permissionToggle;
    public RippleView rippleView;
    public ImageView handImage;
    public boolean active;

    public float density;
    public AnimatorSet animatorSet;

    public PermissionGuideTapAndEnableAnimView(FragmentActivity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_permissions_guide_tap_enable, this);

        introView = findViewById(R.id.v_permission_intro);
        grantPermissionView = findViewById(R.id.v_grant_permission);
        permissionToggle = (ToggleView) findViewById(R.id.toggle_permission);
        rippleView = (RippleView) findViewById(R.id.ripple_desc_permission);
        handImage = (ImageView)findViewById(R.id.iv_hand);

        // Caching the screen density lets pixel offsets be derived from dp values; for example,
        // 8dp at density 3.0 is 24px.
        density = getResources().getDisplayMetrics().density;
        // active starts true, while animatorSet is left null by the constructor.
        active = true;
    }
}
