/*
 * Empty marker interface that declares no methods.
 */
package swipe;

public interface ItemTouchMarker {

}
