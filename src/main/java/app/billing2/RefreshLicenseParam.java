/*
 * Mutable option holder for a license refresh; callers set the public fields directly before
 * handing it on. Only skuGroup and userType have defaults, and every other field starts null or
 * false.
 */
package app.billing2;

import com.welvelix.license.business.model.UserType;

import java.util.Arrays;

public final class RefreshLicenseParam {
    public boolean forceRefresh;
    public boolean checkUpgrade;
    public boolean shouldCheckLicenseByAdidAndFirebaseId;
    /**
     * Without an explicit group the refresh targets the group named default.
     */
    public String skuGroup = "default";
    /**
     * Treated as an anonymous user unless the caller sets another UserType.
     */
    public UserType userType = UserType.ANONYMOUS;
    public String userToken;
    public String packageName;
    public String[] otherPackageNames;

    @Override
    public final String toString() {
        return "RefreshLicenseParam{" +
                "forceRefresh=" + forceRefresh +
                ", checkUpgrade=" + checkUpgrade +
                ", shouldCheckLicenseByAdidAndFirebaseId=" + shouldCheckLicenseByAdidAndFirebaseId +
                ", skuGroup='" + skuGroup + '\'' +
                ", userType=" + userType +
                ", userToken='" + userToken + '\'' +
                ", packageName='" + packageName + '\'' +
                ", otherPackageNames=" + Arrays.toString(otherPackageNames) +
                '}';
    }
}
