/*
 * Implements InstallState as an immutable value holding the install status, download progress,
 * error code and package name. Each accessor returns its field. equals, hashCode and toString
 * follow the value-class pattern, so two states with equal fields compare equal even when the
 * other object is a different InstallState implementation.
 */
package app.privara;

import com.google.android.play.core.install.InstallState;

public final class InstallStateValue extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateValue(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode,
            String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // packageName is the only checked field; rejecting null here lets equals and hashCode call
        // its methods without guards.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public final int installStatus() {
        return installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return installErrorCode;
    }

    @Override
    public final String packageName() {
        return packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any InstallState, not only this class, and reads the other object through its
        // accessor methods.
        if (o instanceof InstallState) {
            InstallState state = (InstallState) o;
            if (installStatus == state.installStatus() && bytesDownloaded == state.bytesDownloaded()
                    && totalBytesToDownload == state.totalBytesToDownload()
                    && installErrorCode == state.installErrorCode() && packageName.equals(state.packageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in declaration order with the prime 1000003. Each long is folded to an
        // int by XORing its high and low halves: bytesDownloaded 4294967301 (2^32 + 5) gives 1 ^ 5
        // = 4.
        int h = installStatus ^ 1000003;
        return (((h * 1000003 ^ (int) (bytesDownloaded ^ bytesDownloaded >>> 32)) * 1000003
                ^ (int) (totalBytesToDownload >>> 32 ^ totalBytesToDownload)) * 1000003 ^ installErrorCode) * 1000003
                ^ packageName.hashCode();
    }

    @Override
    public final String toString() {
        return "InstallState{installStatus=" + installStatus + ", bytesDownloaded=" + bytesDownloaded
                + ", totalBytesToDownload=" + totalBytesToDownload + ", installErrorCode=" + installErrorCode
                + ", packageName=" + packageName + "}";
    }
}
