/*
 * Holds either four suppliers, from which get builds an ActivityAdListener, or the parts of a
 * config key that toString describes. The kind field records which: the first constructor sets 0,
 * all the others set 1. The fields are typed Object so the same slots can serve both uses.
 */
package app.transfer;

import android.text.TextUtils;

import java.util.concurrent.Executor;

import events.AdEvents;
import inject.Factory;
import providers.ConfigListenerSupplier;
import store.EventStore;
import util.Supplier;

public class ConfigKey implements Factory {
    public Object executorProvider;
    public Object storeProvider;
    public Object listenerProvider;
    public Object processorProvider;
    // 0: the fields hold suppliers for get(); 1: the fields hold the key parts shown by toString()
    public final int kind;

    public ConfigKey(Supplier executorProvider, Supplier storeProvider, ConfigListenerSupplier listenerProvider, Supplier processorProvider) {
        // Each supplier is called once per get, so every get can produce fresh dependencies.
        this.kind = 0;
        this.executorProvider    = executorProvider;
        this.storeProvider       = storeProvider;
        this.listenerProvider    = listenerProvider;
        this.processorProvider   = processorProvider;
    }

    public ConfigKey(String baseKey) {
        this.kind = 1;
        // The base key goes in the slot that toString prints as Key.
        executorProvider = baseKey;
    }

    public ConfigKey(String key, String[] segmentIds) {
        this.kind = 1;
        storeProvider = key;
        listenerProvider = segmentIds;
    }

    public ConfigKey(String key, String postfix, String[] segmentIds) {
        this.kind = 1;
        storeProvider = key;
        listenerProvider = segmentIds;
        // The postfix is wrapped in a one-element array so toString can join it like the segments.
        processorProvider = new String[] {postfix};
    }

    public ConfigKey(ConfigKey other) {
        this.kind = 1;
        // The arrays are shared with other, not cloned; other's fields must be null or hold the
        // kind-1 types, since each one is cast.
        executorProvider = (String) other.executorProvider;
        storeProvider = (String) other.storeProvider;
        listenerProvider = (String[]) other.listenerProvider;
        processorProvider = (String[]) other.processorProvider;
    }

    @Override
    public final Object get(){
        Object obj1 = this.executorProvider;
        obj1 = ((Supplier)obj1).get();
        Executor executor = (Executor)obj1;

        obj1 = this.storeProvider;
        obj1 = ((Supplier)obj1).get();
        EventStore eventStore = (EventStore) obj1;

        obj1 = this.listenerProvider;
        obj1 = ((Supplier)obj1).get();
        ConfigListener listener = (ConfigListener)obj1;

        obj1 = this.processorProvider;
        obj1 = ((Supplier)obj1).get();
        AdEvents messageProcessor = (AdEvents) obj1;

        // A new listener is built on every call.
        return new ActivityAdListener(executor, eventStore, listener, messageProcessor);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                // Parts print in the order Key, Prefix, Postfix, Segments; null parts and empty
                // arrays are skipped, so a key built from ("p", "x", {"a", "b"}) prints "[Prefix:
                // p][Postfix: x][Segments: a,b]".
                if (executorProvider != null) sb.append("[Key: ").append((String) executorProvider).append("]");
                if (storeProvider != null) sb.append("[Prefix: ").append((String) storeProvider).append("]");
                if (processorProvider != null && ((String[])processorProvider).length > 0)
                    sb.append("[Postfix: ").append(TextUtils.join(",", ((String[])processorProvider))).append("]");
                if (listenerProvider != null && ((String[])listenerProvider).length > 0)
                    sb.append("[Segments: ").append(TextUtils.join(",", ((String[])listenerProvider))).append("]");
                return sb.toString();
            default:
                // Kind 0 has no key parts, so Object's default text is used.
                return super.toString();
        }
    }
}
