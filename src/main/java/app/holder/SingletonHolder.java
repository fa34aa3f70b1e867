/*
 * Exposes one mutable static field of its own type, initially null.
 */
package app.holder;

public final class SingletonHolder {

    public static SingletonHolder instance;
}
