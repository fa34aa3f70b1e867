/*
 * Outcomes a failed license refresh is reported with, including user-token problems.
 */
package com.welvelix.license.ui.model;

public enum RefreshLicenseError {
    OTHER,
    BILLING_SERVICE_AVAILABLE,
    NO_USER_TOKEN,
    USER_TOKEN_INVALID
}
