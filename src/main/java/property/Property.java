/*
 * A named accessor with an abstract get. The default set throws UnsupportedOperationException
 * naming the property as read-only, so only subclasses that override set accept writes.
 */
package property;

import androidx.datastore.preferences.protobuf.j_2;

public abstract class Property<T, V> {
    public final String name;
    
    public abstract V get(T obj);
    
    public Property(String name) {
        this.name = name;
    }

    public void set(T obj, V value) {
        throw new UnsupportedOperationException(j_2.j(new StringBuilder("Property "), name, " is read-only"));
    }
}
