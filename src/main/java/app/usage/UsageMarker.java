/*
 * Empty class with no fields or methods.
 */
package app.usage;

public final class UsageMarker {
}
