/*
 * Reasons loading a price fails: billing service unavailable, or other.
 */
package com.welvelix.license.ui.model;

public enum LoadPriceError {
    OTHER,
    BILLING_SERVICE_UNAVAILABLE
}
