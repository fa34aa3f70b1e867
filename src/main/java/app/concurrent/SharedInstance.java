/*
 * Lazily creates one shared SharedInstance; its static initializer asks ThLogger for a class tag,
 * which throws when debug is on and none is registered.
 */
package app.concurrent;

public final class SharedInstance {
    public static volatile SharedInstance instance;

    static {
        ThLogger.forClass(SharedInstance.class);
    }

    public static SharedInstance getInstance() {
        if (instance == null) {
            synchronized (SharedInstance.class) {
                if (instance == null) {
                    instance = new SharedInstance();
                }
            }
        }
        return instance;
    }
}
