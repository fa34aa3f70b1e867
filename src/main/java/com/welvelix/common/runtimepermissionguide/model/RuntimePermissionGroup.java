/*
 * Lists ten permission groups, each pairing a display-name string resource with the Manifest
 * permission strings it covers. The constructor's varargs hold those strings as an array.
 * getAllPermissionGroups returns the groups in declaration order, and getPermissionConfigName
 * gives each group's key string.
 */
package com.welvelix.common.runtimepermissionguide.model;

import android.Manifest;

import xyz.fenvaria.messenger.R;

/**
 * The runtime permissions the app asks for, grouped as the system settings page lists them.
 */
public enum RuntimePermissionGroup {
    SMS(R.string.permission_group_sms, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS),
    CONTACTS(R.string.permission_group_contacts, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS),
    PHONE(R.string.permission_group_phone, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_NUMBERS),
    STORAGE(R.string.permission_group_storage, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
    CAMERA(R.string.permission_group_camera, Manifest.permission.CAMERA),
    MICROPHONE(R.string.permission_group_microphone, Manifest.permission.RECORD_AUDIO),
    LOCATION(R.string.permission_group_location, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    CALENDAR(R.string.permission_group_calendar, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    NOTIFICATIONS(R.string.permission_group_notifications, Manifest.permission.POST_NOTIFICATIONS),
    NEARBY_DEVICES(R.string.permission_group_nearby_devices, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);

    private final int permissionNameRes;
    private final String[] permissionsInGroup;

    /**
     * The varargs become the stored array, one element per listed permission, so CAMERA gets a
     * one-element array.
     */
    RuntimePermissionGroup(int permissionNameRes, String... permissionsInGroup) {
        this.permissionNameRes = permissionNameRes;
        this.permissionsInGroup = permissionsInGroup;
    }

    public static RuntimePermissionGroup[] getAllPermissionGroups() {
        // values() returns a new array on every call, so callers may change it freely; its order
        // follows the declaration.
        return values();
    }

    public int getPermissionNameRes() {
        return permissionNameRes;
    }

    public String[] getPermissionsInGroup() {
        // The stored array itself is returned, so a write to it is seen by every later caller.
        return permissionsInGroup;
    }

    /**
     * The group's key in the "runtime_permission" preferences (e.g. "choose_always_denied_SMS").
     */
    public String getPermissionConfigName() {
        // This is the bare constant name, for example SMS for SMS. Any prefix comes from the
        // caller, and renaming a constant changes the key.
        return name();
    }
}
