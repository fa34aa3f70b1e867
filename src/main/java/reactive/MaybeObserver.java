/*
 * Has the same callbacks as the completable observer, but is generic in T and declares no value
 * callback.
 */
package reactive;

import disposables.Disposable;

public interface MaybeObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);
}
