/*
 * Firebase component factory that builds its component through one of two registrar methods chosen
 * by mode. FirebasePerfRegistrar.a handles mode 0, and FirebaseSessionsRegistrar.b handles any
 * other value. Each receives the container from which dependencies are resolved.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentFactoryDispatch implements ComponentFactory {
    // Selects which registrar builds the component.
    public final int mode;

    public ComponentFactoryDispatch(int mode) {
        this.mode = mode;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.mode) {
            case 0:
                return FirebasePerfRegistrar.a(container);
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }
}
