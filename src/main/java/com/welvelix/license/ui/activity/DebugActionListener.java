/*
 * Implements LicenseListener without overriding anything here, only keeping the given debug
 * activity.
 */
package com.welvelix.license.ui.activity;

import app.licensing.LicenseManager.LicenseListener;

public final class DebugActionListener implements LicenseListener {
    public final LicenseDebugActivity activity;

    public DebugActionListener(LicenseDebugActivity activity) {
        this.activity = activity;
    }
}
