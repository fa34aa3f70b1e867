/*
 * Carries a ChatMaskService reference into the light adjust view's callback type, as the service's
 * lightCallback field does.
 */
package com.welvelix.social.main.service;

import com.welvelix.social.main.view.chatmask.LightAdjustView;

public final class LightAdjustCallback implements LightAdjustView.LightAdjustCallback {
    public final ChatMaskService service;

    public LightAdjustCallback(ChatMaskService chatMaskService) {
        this.service = chatMaskService;
    }
}
