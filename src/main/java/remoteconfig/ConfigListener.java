/*
 * Declares an interface with no methods, so implementers need define nothing.
 */
package remoteconfig;

public interface ConfigListener {

}
