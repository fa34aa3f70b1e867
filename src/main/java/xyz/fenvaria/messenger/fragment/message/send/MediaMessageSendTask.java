/*
 * Runnable that captures everything a media send needs. When run, it hands all eight values
 * unchanged to SendMessageManager.sendMediaMessage in a single call.
 */
package xyz.fenvaria.messenger.fragment.message.send;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import xyz.fenvaria.messenger.shared.util.SendUtils;

public final class MediaMessageSendTask implements Runnable {

    public final SendMessageManager.MediaMessage mediaMessage;
    public final SendMessageManager manager;
    public final SendUtils sendUtils;
    public final FragmentActivity fragment;
    public final int position;
    /**
     * A raw List, so its element type is not checked here; the constructor stores the reference as
     * given rather than a copy of it.
     */
    public final List recipients;
    public final String text;
    /**
     * Captured when the task is built, so a delayed run still passes this value rather than the
     * time it actually runs.
     */
    public final long timestamp;

    public MediaMessageSendTask(SendMessageManager.MediaMessage mediaMessage, SendMessageManager manager, SendUtils sendUtils, FragmentActivity fragment, int position, List recipients, String text, long timestamp) {
        this.mediaMessage = mediaMessage;
        this.manager = manager;
        this.sendUtils = sendUtils;
        this.fragment = fragment;
        this.position = position;
        this.recipients = recipients;
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SendMessageManager.sendMediaMessage(this.mediaMessage, this.manager, this.sendUtils, this.fragment, this.position, this.recipients, this.text, this.timestamp);
    }
}
