/*
 * Callback for a number-location request: the parsed location on success, or the NetworkException
 * with its code on failure.
 */
package xyz.fenvaria.messenger.shared.common.network.listener;

import xyz.fenvaria.messenger.shared.common.network.NetworkException;
import xyz.fenvaria.messenger.shared.common.network.NumberLocation;

/** The outcome of a number-location request. */
public interface OnRequestProcessListener {
    void onSuccess(NumberLocation numberLocation);

    void onFailed(NetworkException e);
}
