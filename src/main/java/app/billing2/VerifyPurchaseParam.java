/*
 * Mutable request holder for verifying one purchase, filled field by field by the caller, with no
 * defaults or validation. toString prints every field except orderId, under m-prefixed names.
 */
package app.billing2;

import com.welvelix.license.business.model.SkuType;

public final class VerifyPurchaseParam {
    public String packageName;
    public String userToken;
    public String purchaseToken;
    public String orderId;
    public String skuId;
    public SkuType skuType;

    @Override
    public final String toString() {
        return "VerifyPurchaseParam{" +
                "mPackageName='" + packageName + '\'' +
                ", mUserToken='" + userToken + '\'' +
                ", mPurchaseToken='" + purchaseToken + '\'' +
                ", mSkuId='" + skuId + '\'' +
                ", mSkuType=" + skuType +
                '}';
    }
}
