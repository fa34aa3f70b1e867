package provider;

import com.google.firebase.perf.FirebasePerformance_Factory;

import inject.ValueProvider;

/** Caches the first value produced by the wrapped provider and returns it on every later call. */
public final class SingletonProvider<T> implements ValueProvider<T> {
    /**
     * Sentinel for "not yet computed", so a factory that legitimately returns null is still
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider<T> factory;
    public volatile Object value = UNINITIALIZED;

    public SingletonProvider(FirebasePerformance_Factory factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        // Reads the volatile field once so the fast path skips the lock after the first value is
        // stored.
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Rechecks under the lock because another thread may have stored the value between
                // the first check and entry.
                result = value;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    // A re-entrant call may already have stored a value while the factory ran.
                    Object current = value;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    value = result;
                    // Drops the factory so it is never called again and whatever it references can
                    // be collected.
                    factory = null;
                }
            }
        }
        return (T) result;
    }

}
