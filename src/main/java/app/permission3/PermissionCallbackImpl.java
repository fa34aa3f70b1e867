/*
 * Empty implementation of PermissionHelper.PermissionCallback, handed to UsageTrackTask.
 */
package app.permission3;

public final class PermissionCallbackImpl implements PermissionHelper.PermissionCallback {
}
