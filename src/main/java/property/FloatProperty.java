/*
 * Makes a Property writable for float values: set unboxes the Float, so a null value throws
 * NullPointerException and a non-Float throws ClassCastException.
 */
package property;

public abstract class FloatProperty<T> extends Property {
    public abstract void setValue(T object, float value);

    protected FloatProperty() {
        super(null);
    }

    @Override
    public final void set(Object object, Object object2) {
        setValue((T) object, (Float) object2);
    }
}
