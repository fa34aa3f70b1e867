/*
 * Holds the one shared registry in a volatile static, so a lazily made instance is seen by all
 * threads once assigned, along with its raw list of handlers.
 */
package permission;

import java.util.ArrayList;

/**
 * The permission handlers the app registers (app.hook.ActivityHook, picked by type). Created once
 * by its callers under the class lock.
 */
public final class PermissionHandlerRegistry {
    public static volatile PermissionHandlerRegistry instance;
    public final ArrayList handlers = new ArrayList();
}
