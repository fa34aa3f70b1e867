/*
 * Empty marker interface; implementing it adds only this type, since it declares no methods.
 */
package license;

public interface LicenseEventMarker {
}
