package com.welvelix.message.common.model;

/**
 * One chat background image of the image selector: its uri (or file path) and where it comes
 * from ("media" for an image just picked from the gallery, "saved_media" for the copy kept in app
 * storage, or the type given in res/raw/conversation_bgs.json). Read from that JSON by Gson.
 */
public class ConversationBackgroundImageInfo {
    private String uri;
    private String type;

    public ConversationBackgroundImageInfo(String uri, String type) {
        this.uri = uri;
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getType() {
        return type;
    }
}
