/*
 * A plain mutable holder with public fields and no logic: whoever builds it fills the fields, and
 * listeners read them directly.
 */
package admodel;

import android.os.Bundle;

import com.velvotra.core.model.AdType;

/**
 * One paid ad impression (ILRD), as reported by the mediation SDK and handed to the revenue
 * listeners.
 */
public final class ImpressionData {
    public String source;
    public String mediation;
    public String reportFrom;
    public String eventName;
    public String impressionId;
    public String country;
    public String networkName;
    public String adUnitId;
    public String networkPlacement;
    public AdType adType;
    public String adInstanceId;
    /**
     * Amount in the unit named by currency; nothing here converts it.
     */
    public double revenue;
    public String currency;
    public String revenuePrecision;
    public String precision;
    public String scene;
    public Bundle extras;
}
