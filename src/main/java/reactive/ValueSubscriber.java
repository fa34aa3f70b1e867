/*
 * Basic event callbacks: any number of values, then an error or completion.
 */
package reactive;

public interface ValueSubscriber<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);
}
