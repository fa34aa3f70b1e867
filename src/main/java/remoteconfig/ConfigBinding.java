/*
 * Empty marker type; RemoteConfigInitializer casts it to RemoteConfigBinding to read its fields.
 */
package remoteconfig;

public interface ConfigBinding {
}
