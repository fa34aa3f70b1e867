/*
 * Declares an empty final class with no declared members.
 */
package web.compat;

public final class WebFeatures {}
