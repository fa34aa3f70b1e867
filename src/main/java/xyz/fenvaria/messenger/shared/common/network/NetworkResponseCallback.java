/*
 * Two outcomes for one request: a parsed body on success, or a NetworkException with its code.
 */
package xyz.fenvaria.messenger.shared.common.network;

/** The result of a NetworkManager request, delivered on the main thread. */
public interface NetworkResponseCallback {
    /** response is the body parsed as a JSONObject. */
    void onSuccess(Object response);

    void onFailure(NetworkException e);
}
