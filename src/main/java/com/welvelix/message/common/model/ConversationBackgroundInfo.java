/*
 * Describes a conversation background: a type, optional color strings, an optional uri and an
 * update time. equals and hashCode use type, uri and colors but ignore updatedTime, so two
 * backgrounds that differ only in time compare equal. areEqual adds null handling on top of
 * equals.
 */
package com.welvelix.message.common.model;

import java.util.Arrays;
import java.util.Objects;

public class ConversationBackgroundInfo {

    private final String[] colors;
    private final String type;
    private final String uri;
    private final long updatedTime;

    public ConversationBackgroundInfo(String type, String[] colors, String uri, long updatedTime) {
        this.type = type;
        this.colors = colors;
        this.uri = uri;
        this.updatedTime = updatedTime;
    }

    public static boolean areEqual(final ConversationBackgroundInfo background1, final ConversationBackgroundInfo background2) {
        // Two nulls are equal; if exactly one side is null, the next line returns false.
        if (background1 == null && background2 == null) {
            return true;
        }

        return background1 != null && background2 != null && background1.equals(background2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConversationBackgroundInfo that = (ConversationBackgroundInfo) o;
        // type is dereferenced without a check, so it must be non-null; uri and colors may be
        // null, and colors are compared element by element.
        return type.equals(that.type) && Objects.equals(uri, that.uri) && 
               Arrays.equals(colors, that.colors);
    }

    @Override
    public int hashCode() {
        // Uses the same fields and null handling as equals, so equal objects get equal hash codes.
        int result = type.hashCode();
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (colors != null ? Arrays.hashCode(colors) : 0);
        return result;
    }

    public String[] getColors() {
        return colors;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getUri() {
        return uri;
    }
}
