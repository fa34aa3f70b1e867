/*
 * Mutable total time plus a final, growable list of AppInfo entries.
 */
package app.usage;

import java.util.ArrayList;

public final class UsageSummary {
    public long totalTime = 0L;
    public final ArrayList<AppInfo> entries = new ArrayList<>();
}
