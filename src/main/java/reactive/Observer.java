/*
 * Receives a stream of T values, then completion or an error, along with a disposal handle.
 */
package reactive;

import disposables.Disposable;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Disposable disposable);
}
