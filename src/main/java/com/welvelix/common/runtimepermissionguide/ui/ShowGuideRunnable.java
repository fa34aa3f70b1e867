/*
 * Starts RuntimePermissionGuideActivity from the given activity, passing the stored group list as
 * an extra.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;

import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup;

import java.util.ArrayList;

/**
 * Posted by RuntimePermissionRequestActivity while the settings page opens: shows the permission
 * hint page over it for the groups still to grant (the page reads "permission_groups").
 */
public final class ShowGuideRunnable implements Runnable {
    public final RuntimePermissionRequestActivity activity;
    public final ArrayList<RuntimePermissionGroup> permissionGroups;

    public ShowGuideRunnable(RuntimePermissionRequestActivity activity, ArrayList<RuntimePermissionGroup> permissionGroups) {
        this.activity = activity;
        // The list is kept by reference, so its contents at the time run executes are what gets
        // sent.
        this.permissionGroups = permissionGroups;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, RuntimePermissionGuideActivity.class);
        // An ArrayList of enum constants is Serializable, so the receiver reads it back as a
        // Serializable under the same key.
        intent.putExtra("permission_groups", permissionGroups);
        activity.startActivity(intent);
    }
}
