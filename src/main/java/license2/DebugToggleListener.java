/*
 * Stores the debug toggle at child position 2 as a boolean preference that controls whether the
 * license is checked on entering the main UI. It then rebuilds the debug activity's item list so
 * the list shows the new value. Toggles at other positions are ignored.
 */
package license2;

import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import license.ids.PurchaseDataStore;

public final class DebugToggleListener implements ThinkListItemViewToggle.ToggleButtonListener {

    public final LicenseDebugActivity activity;

    public DebugToggleListener(final LicenseDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterToggleButtonSwitched(final View view, final int groupPosition, final int childPosition, final boolean checked) {
        final LicenseDebugActivity self = activity;
        switch (childPosition) {
            case 2: {
                // The key ends with a trailing space, so any reader must use exactly the same
                // string to see this value.
                PurchaseDataStore.prefs.putBoolean(self, "always_check_license_when_enter_main_ui ", checked);
                self.buildItemList();
                break;
            }
        }
    }
}
