/*
 * ValueSupplier whose get() calls GuideRegistry.getFifth() on PermissionRequestAutoCloseActivity
 * each time, with no caching.
 */
package app.permission;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import supplier.ValueSupplier;

public final class AutoCloseFifthSupplier implements ValueSupplier {
    @Override
    public Object get() {
        return PermissionRequestAutoCloseActivity.GuideRegistry.getFifth();
    }
}
