package model;

/**
 * Posted when an app was installed or removed; the hub reloads its app list.
 */
public final class PackageChangedEvent {
}
