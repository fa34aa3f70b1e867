/*
 * Wraps a ClassFactory so that its object is built at most once and then reused, using
 * double-checked locking over a volatile field.
 */
package di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Objects;

public final class ScopedProvider<T> implements ClassFactory<T> {
    /**
     * Sentinel meaning not yet built. It differs from null, so a factory that returns null still
     * has that result cached.
     */
    public static final Object UNSET = new Object();
    public volatile ClassFactory<T> factory;
    public volatile Object value = UNSET;

    public ScopedProvider(ClassFactory<T> classFactory) {
        Objects.requireNonNull(classFactory);
        this.factory = classFactory;
    }

    @Override
    public final T get(DiConstructor diConstructor) {
        Object t = this.value;
        if (t == UNSET) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have finished building
                // between the first check and getting the monitor.
                t = this.value;
                if (t == UNSET) {
                    t = this.factory.get(diConstructor);
                    // Java monitors are reentrant, so a factory that calls back into this provider
                    // on the same thread may already have stored a value. A different object there
                    // means two instances were made.
                    Object obj = this.value;
                    if (!(obj == UNSET || obj == t)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Scoped provider was invoked recursively returning different results: ");
                        stringBuilder.append(obj);
                        stringBuilder.append(" & ");
                        stringBuilder.append(t);
                        stringBuilder.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(stringBuilder.toString());
                    }
                    this.value = t;
                    // Once the value is stored the factory is no longer needed, and it is dropped
                    // so it can be garbage collected.
                    this.factory = null;
                }
            }
        }
        return (T) t;
    }
}
