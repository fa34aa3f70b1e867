/*
 * Receives a result that has no value: completion, an error, or its subscription handle.
 */
package reactive;

import disposables.Disposable;

public interface CompletableObserver {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);
}
