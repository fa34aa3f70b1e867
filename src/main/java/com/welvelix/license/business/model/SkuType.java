/*
 * Maps the purchase-type strings "subs" and "iap" to constants. nameOf needs an exact,
 * case-sensitive match and throws IllegalArgumentException otherwise, null included.
 */
package com.welvelix.license.business.model;

public enum SkuType {
    SUBS("subs"),
    IAP("iap");

    private final String mName;

    SkuType(String name) {
        mName = name;
    }

    public static SkuType nameOf(String name) {
        for (SkuType type : SkuType.values()) {
            if (type.mName.equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown name for PurchaseType, Name: " + name);
    }

    public String getName() {
        return mName;
    }
}
