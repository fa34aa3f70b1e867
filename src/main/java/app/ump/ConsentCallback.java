/*
 * Consent flow hooks: an optional network-done notice, then a required completion notice.
 */
package app.ump;

public interface ConsentCallback {
    default void onNetworkRequestComplete() {
    }

    void onComplete();
}
