package app.shortcut;

import app.usage.DigestKey;

import java.util.Comparator;

public final class UsageTimeComparator implements Comparator<Object> {
    @Override
    public final int compare(final Object first, final Object second) {
        // Sorts by descending lastSeen. The long values are compared directly, so any gap
        // between them keeps the order.
        return Long.compare(((DigestKey)second).lastSeen, ((DigestKey)first).lastSeen);
    }
}
