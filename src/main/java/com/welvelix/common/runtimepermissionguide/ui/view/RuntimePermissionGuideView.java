/*
 * Compound view that inflates the permission guide layout into itself and keeps public references
 * to its parts: intro and grant panels, a ToggleView, a RippleView and a hand image. The
 * constructor also stores the display density and marks the view initialized once all lookups are
 * done.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xyz.fenvaria.messenger.R;

public class RuntimePermissionGuideView extends RelativeLayout {
    public View introView;
    public View grantView;
    public ToggleView toggleView;
    public RippleView rippleDescView;
    public ImageView handImage;
    public float density;

    public AnimatorSet permissionAnim;
    public boolean initialized;

    public RuntimePermissionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, the inflated views become its children, so the findViewById
        // calls below must come after this line.
        inflater.inflate(R.layout.view_runtime_permissions_guide, this);

        introView = findViewById(R.id.v_permission_intro);
        grantView = findViewById(R.id.v_grant_permission);
        // These assignments rely on the layout declaring these ids with matching view types; a
        // mismatch throws ClassCastException during construction.
        toggleView = findViewById(R.id.toggle_permission);
        rippleDescView = findViewById(R.id.ripple_desc_permission);
        handImage = findViewById(R.id.iv_hand);

        final Resources res = getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        density = displayMetrics.density;
        // Set last, so it is true only after inflation and every lookup have completed.
        initialized = true;
    }
}
