/*
 * Lets a producer push events, check whether it has been disposed, and attach a cancel or dispose
 * hook.
 */
package reactive;

import callbacks.Cancellable;
import disposables.Disposable;

public interface Emitter<T> extends ValueSubscriber<T> {

    boolean isDisposed();

    void setCancellable(Cancellable cancellable);

    void setDisposable(Disposable disposable);
}
