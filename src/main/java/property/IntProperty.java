package property;

public abstract class IntProperty<T> extends Property {
    
    protected IntProperty() {
        super(null);
    }

    public abstract void setValue(T object, int value);

    /**
     * Unboxes the Integer, so a null value throws NullPointerException before setValue runs.
     */
    @Override
    public final void set(Object obj, Object value) { setIntValue((T) obj, (Integer) value); }

    public void setIntValue(T obj, Integer num) {
        setValue(obj, num.intValue());
    }
}
