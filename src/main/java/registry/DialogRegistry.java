/*
 * Process-wide singleton holding two maps between names and presenters, one for each direction.
 * RegistryRemover deletes both directions of an entry when its presenter is destroyed.
 */
package registry;

import app.mvp.Presenter;

import java.util.HashMap;

public final class DialogRegistry {

    public static volatile DialogRegistry instance;

    public final HashMap<String, Presenter> dialogsByName = new HashMap<>();
    public final HashMap<Presenter, String> namesByDialog = new HashMap<>();


    public static DialogRegistry getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (null == instance) {
            synchronized (DialogRegistry.class) {
                if (null == instance) {
                    instance = new DialogRegistry();
                }
            }
        }
        return instance;
    }
}
