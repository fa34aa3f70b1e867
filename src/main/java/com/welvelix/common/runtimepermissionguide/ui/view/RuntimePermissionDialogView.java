/*
 * RelativeLayout subclass whose only constructor is protected and passes a null Context upward.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.widget.RelativeLayout;

public class RuntimePermissionDialogView extends RelativeLayout {
    @SuppressWarnings("ConstantConditions")
    protected RuntimePermissionDialogView() {
        super(null);
    }
}
