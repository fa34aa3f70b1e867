/*
 * Callback for a media file request: success carries the file's description, failure only a
 * message.
 */
package xyz.fenvaria.messenger.shared.common.network.listener;

import xyz.fenvaria.messenger.shared.data.model.AskForMediaFileResponseDataInfo;

/** The outcome of a media file request: where the file is and what it is. */
public interface AskForMediaFileResponseCallback {
    void onSuccess(AskForMediaFileResponseDataInfo info);

    void onFailure(String message);
}
