/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.base2;

public interface Marker {
}
