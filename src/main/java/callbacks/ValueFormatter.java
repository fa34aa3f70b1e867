/*
 * Declares a callback that turns a value of type T into its String form.
 */
package callbacks;

public interface ValueFormatter<T> {
    String format(T t);
}
