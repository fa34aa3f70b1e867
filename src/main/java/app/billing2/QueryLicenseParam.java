/*
 * Mutable request holder for a license lookup: the caller fills the public fields directly,
 * nothing is validated, and unset fields stay null or false. toString prints every field, tokens
 * included, under m-prefixed names.
 */
package app.billing2;

import java.util.Arrays;

public final class QueryLicenseParam {
    public String userToken;
    public boolean useAdidAndFirebaseId;

    public String purchaseToken;
    public String skuGroup;
    public String packageName;
    public String[] otherPackageNames;

    @Override
    public final String toString() {
        return "QueryLicenseParam{" +
                "mUserToken='" + userToken + '\'' +
                ", mUseAdidAndFirebaseId=" + useAdidAndFirebaseId +
                ", mPurchaseToken='" + purchaseToken + '\'' +
                ", mSkuGroup='" + skuGroup + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mOtherPackageNames=" + Arrays.toString(otherPackageNames) +
                '}';
    }
}
