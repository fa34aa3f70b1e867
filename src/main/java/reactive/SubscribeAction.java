/*
 * Producer hook that pushes events to the emitter it is given and may throw a checked exception.
 */
package reactive;

public interface SubscribeAction<T> {
    void subscribe(io.reactivex.internal.operators.observable.b_2.a_2 emitter) throws Exception;
}
