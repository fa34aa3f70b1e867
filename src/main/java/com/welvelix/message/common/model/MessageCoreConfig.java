/*
 * Carries the ApplicationHost given at construction and returns it unchanged from getCallback.
 */
package com.welvelix.message.common.model;

import app.host.ApplicationHost;

public final class MessageCoreConfig {

    private final ApplicationHost callback;

    public MessageCoreConfig(ApplicationHost callback) {
        this.callback = callback;
    }

    public ApplicationHost getCallback() {
        return callback;
    }
}
