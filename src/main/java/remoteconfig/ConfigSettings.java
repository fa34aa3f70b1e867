/*
 * Bundles the values a remote-config condition check needs into one immutable object. The
 * constructor copies its four arguments into final fields without checking them, so region is null
 * if the caller passes null.
 */
package remoteconfig;

/**
 * The install facts remote-config conditions are evaluated against.
 */
public final class ConfigSettings {
    public final long freshInstallTime;
    public final String region;
    public final int randomNumber;
    public final int freshInstallVersionCode;

    public ConfigSettings(long freshInstallTime, String region, int randomNumber, int freshInstallVersionCode) {
        this.freshInstallTime = freshInstallTime;
        this.region = region;
        this.randomNumber = randomNumber;
        this.freshInstallVersionCode = freshInstallVersionCode;
    }
}
