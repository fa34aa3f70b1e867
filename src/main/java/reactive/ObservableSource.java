/*
 * Accepts an Observer of T or of any supertype of T, and starts delivering to it.
 */
package reactive;

public interface ObservableSource<T> {

    void subscribe(Observer<? super T> observer);
}
