/*
 * Declares an abstract port type with an empty nested abstract Callback2.
 */
package web.compat;

public abstract class WebMessagePort {

    public static abstract class Callback2 {}
}
