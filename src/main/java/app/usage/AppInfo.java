/*
 * Per-app record keyed by package name that serves both as a Glide cache Key and as a sortable
 * list element. equals, hashCode and the disk cache key depend only on packageName, so the other
 * fields can change without affecting identity. compareTo puts the newest pageTimestamp first,
 * then orders by a display name.
 */
package app.usage;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class AppInfo implements Comparable, Key {
    public int valueType;
    public long pageTimestamp;
    public final String packageName;
    public int todayRepeatCount;
    public int totalRepeatCount;
    public String appName;
    public String compareName;
    public long usageTotalTime;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(Key.CHARSET));
        }
    }

    @Override
    public final int compareTo(Object other) {
        AppInfo entry = (AppInfo) other;
        // The result is negated so larger timestamps sort first; 200 against 100 gives
        // Long.compare 1, which is returned as -1.
        int compared = Long.compare(this.pageTimestamp, entry.pageTimestamp);
        if (compared != 0) {
            return -compared;
        }
        // Each side's name falls back from compareName to appName to packageName, and the
        // comparison uses case-sensitive String order.
        String myName = compareName != null ? compareName : (appName != null ? appName : packageName);
        String theirName = entry.compareName != null ? entry.compareName : (entry.appName != null ? entry.appName : entry.packageName);
        return myName.compareTo(theirName);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AppInfo)) {
            return false;
        }
        String otherPkg = ((AppInfo) other).packageName;
        // A null packageName throws NullPointerException here and in hashCode, whereas
        // updateDiskCacheKey just skips it.
        return packageName.equals(otherPkg);
    }

    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("AppInfo{mPackageName='").append(packageName).append("', mAppName='").append(appName)
                .append("', mCompareName='").append(compareName).append("', mPageTimestamp=").append(pageTimestamp).append(", mValueType=")
                .append(valueType).append(", mTodayRepeatCount=").append(todayRepeatCount).append(", mTotalRepeatCount=").append(totalRepeatCount)
                .append(", mUsageTotalTime=").append(usageTotalTime).append('}').toString();
    }
}
