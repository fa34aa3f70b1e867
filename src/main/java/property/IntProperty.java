package property;

public abstract class IntProperty<T> extends Property {
    
    protected IntProperty() {
        super(null);
    }

    /**
     * The target object is ignored; only the boxed value is forwarded, and null throws.
     */
    @Override
    public final void set(Object obj, Object value) { setIntValue((Integer) value); }

    public static void setIntValue(Integer num) {
        setIntValue(num.intValue());
    }
}
