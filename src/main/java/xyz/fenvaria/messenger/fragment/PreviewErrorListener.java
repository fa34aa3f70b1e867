/*
 * Forwards MediaPlayer error callbacks to the static BaseMMSPlayPreviewFragment.handleMediaError,
 * whose boolean result tells MediaPlayer whether the error was handled.
 */
package xyz.fenvaria.messenger.fragment;

import android.media.MediaPlayer;

public final class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    public PreviewErrorListener() {
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return BaseMMSPlayPreviewFragment.handleMediaError(mediaPlayer, what, extra);
    }
}
