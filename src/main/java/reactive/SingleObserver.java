/*
 * Receives an error or the subscription handle for a single-result source; it declares no success
 * callback.
 */
package reactive;

import disposables.Disposable;

public interface SingleObserver<T> {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);
}
