/*
 * Callback for a download: the saved File on success, otherwise a message.
 */
package xyz.fenvaria.messenger.shared.common.network.listener;

import java.io.File;

/** The outcome of a download; called on an OkHttp worker thread. */
public interface DownloadFileResponseCallback {
    void onSuccess(File savedFile);

    void onFailure(String message);
}
