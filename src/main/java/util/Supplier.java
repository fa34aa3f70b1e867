/*
 * Interface with one method, get, which returns a value of type T.
 */
package util;

public interface Supplier<T> {
    T get();
}
