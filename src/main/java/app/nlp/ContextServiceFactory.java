/*
 * Firebase component factory that takes the Context from the container and builds a new zzdz
 * around it on each create call. The single stateless INSTANCE is built once in the static
 * initializer.
 */
package app.nlp;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdz;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextServiceFactory implements ComponentFactory {

    public static final ContextServiceFactory INSTANCE;

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Resolved from the container, so a Context component must already be registered there.
        Object obj = componentContainer.get(Context.class);
        zzdz service = new zzdz((Context)obj);
        return service;
    }

    static {
        ContextServiceFactory contextServiceFactory;
        contextServiceFactory = new ContextServiceFactory();
        INSTANCE = contextServiceFactory;
    }
}
