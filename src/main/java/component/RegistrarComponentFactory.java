/*
 * Builds a component for a container from one of two registrars, picked by the kind fixed at
 * construction.
 */
package component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
    public final int kind;

    public RegistrarComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 goes to AbtRegistrar, and every other value, including negatives, falls to
        // ExecutorsRegistrar, so an unknown kind does not fail.
        switch (this.kind) {

            case 0:
                return AbtRegistrar.a(container);
            default:
                return ExecutorsRegistrar.h(container);
        }
    }
}
