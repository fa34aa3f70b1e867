package com.welvelix.license.business.model;

public enum BillingError {
    MISC,
    BILLING_UNAVAILABLE,
    SERVICE_UNAVAILABLE,
    BILLING_CONNECT_TIMEOUT,
    INVALID_PARAMETER,
    INVALID_SKU_LIST_JSON
}
