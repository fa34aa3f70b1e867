/*
 * Carries a ChatMaskService reference into the action view's callback type; ChatMaskStopRunnable
 * reaches stopChatMask through its service field.
 */
package com.welvelix.social.main.service;

import com.welvelix.social.main.view.chatmask.ChatMaskActionView;

public final class ChatMaskActionCallback implements ChatMaskActionView.ChatMaskActionCallback {
    public final ChatMaskService service;

    public ChatMaskActionCallback(ChatMaskService chatMaskService) {
        this.service = chatMaskService;
    }
}
