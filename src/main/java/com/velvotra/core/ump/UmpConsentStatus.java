/*
 * Converts consent state between the UMP SDK's integer codes, this enum and the stored names. Any
 * input that matches nothing becomes Unknown.
 */
package com.velvotra.core.ump;

import com.google.android.ump.ConsentInformation;

/**
 * UMP consent status; parse(int) maps ConsentInformation.ConsentStatus codes, parse(String) the
 * name stored by ConsentStatusStore.
 */
public enum UmpConsentStatus {
    Unknown("Unknown"),
    NotRequired("NotRequired"),
    Required("Required"),
    Obtained("Obtained");

    private final String name;

    UmpConsentStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static UmpConsentStatus parse(int consentStatus) {
        switch (consentStatus) {
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                return NotRequired;
            case ConsentInformation.ConsentStatus.REQUIRED:
                return Required;
            case ConsentInformation.ConsentStatus.OBTAINED:
                return Obtained;
            // ConsentStatus.UNKNOWN and any unrecognised code both land here.
            default:
                return Unknown;
        }
    }

    public static UmpConsentStatus parse(String name) {
        for (UmpConsentStatus status : values()) {
            // Compares case-sensitively against each constant's stored name; a null name matches
            // nothing, because equals with a null argument is false, so it yields Unknown.
            if (status.name.equals(name)) {
                return status;
            }
        }
        return Unknown;
    }
}
