package app.shortcut;

import app.usage.DigestKey;

import java.util.Comparator;

public final class UsageTimeComparator implements Comparator<Object> {
    @Override
    public final int compare(final Object first, final Object second) {
        // Sorts by descending lastSeen. The long difference is cast to int, so gaps over about
        // 24.8 days (Integer.MAX_VALUE ms) overflow and can flip the order.
        return (int)(((DigestKey)second).lastSeen - ((DigestKey)first).lastSeen);
    }
}
