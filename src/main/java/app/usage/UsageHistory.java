/*
 * Mutable total time plus a final, growable list of DigestKey entries.
 */
package app.usage;

import java.util.ArrayList;

public final class UsageHistory {
    public long totalTime = 0L;
    public final ArrayList<DigestKey> entries = new ArrayList<>();
}
