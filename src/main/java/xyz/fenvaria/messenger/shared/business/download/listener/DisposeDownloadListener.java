/*
 * The result callbacks take a plain Object, so a receiver casts it to the File or error type it
 * expects.
 */
package xyz.fenvaria.messenger.shared.business.download.listener;

/**
 * Hears one file download: progress in percent, then success with the saved File or failure with
 * the error.
 */
public interface DisposeDownloadListener {
    void onSuccess(Object responseObj);

    void onFailure(Object reasonObj);

    void onProgress(int progress);
}
