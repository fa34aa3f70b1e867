/*
 * Empty generic marker interface that declares no methods and carries only its type.
 */
package reactive;

public interface ObservableMarker<T> {

}
