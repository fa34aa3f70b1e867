/*
 * Completes a web page's pending video capture permission request from a Boolean result: true
 * grants the video capture resource and false denies it. The request is then cleared, so later
 * calls do nothing until a new request is stored.
 */
package app.listeners;

import com.welvelix.common.ui.view.ThWebView;

import java.util.function.Consumer;

public final class VideoCaptureGrantConsumer implements Consumer {
    public final ThWebView.PermissionRequestHolder webViewHolder;

    public VideoCaptureGrantConsumer(ThWebView.PermissionRequestHolder webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    @Override
    public final void accept(Object granted) {
        ThWebView.PermissionRequestHolder holder = webViewHolder;
        if (holder.pendingRequest != null) {
            if ((Boolean) granted) {
                holder.pendingRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
            } else {
                holder.pendingRequest.deny();
            }
            holder.pendingRequest = null;
        }
    }
}
