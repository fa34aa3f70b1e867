/*
 * Turns the chat mask off through the callback's service, then posts a second false BooleanFlag
 * after the one stopChatMask has already posted.
 */
package com.welvelix.social.main.service;

import app.usage.BooleanFlag;

import org.greenrobot.eventbus.EventBus;

public final class ChatMaskStopRunnable implements Runnable {
    public final ChatMaskActionCallback callback;

    public ChatMaskStopRunnable(ChatMaskActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.service.stopChatMask();
        EventBus.getDefault().post(new BooleanFlag(false));
    }
}
