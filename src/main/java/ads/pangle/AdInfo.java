/*
 * Holds one ad unit id with its ecpm value, as parseParams fills it.
 */
package ads.pangle;

public class AdInfo {
    public String adUnitId;
    public double ecpm;
}
