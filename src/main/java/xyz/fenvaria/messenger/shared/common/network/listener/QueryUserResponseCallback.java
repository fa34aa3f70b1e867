/*
 * Callback for a user query, giving one flag or a failure message.
 */
package xyz.fenvaria.messenger.shared.common.network.listener;

/** The outcome of a user query: whether all the queried numbers are active users. */
public interface QueryUserResponseCallback {
    void onSuccess(boolean isAllActive);

    void onFailure(String message);
}
