/*
 * Keeps this class's loader so PresenterDelegate can read copied bundles back from a Parcel.
 */
package presenter;

public final class ClassLoaderHolder {

    public static final ClassLoader classLoader = ClassLoaderHolder.class.getClassLoader();
}
