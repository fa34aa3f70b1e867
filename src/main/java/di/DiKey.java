/*
 * Map key that pairs an optional name with a class, so two keys built from an equal name and class
 * compare and hash equal.
 */
package di;

public final class DiKey {
    public final Class clazz;
    public final String name;

    public DiKey(String str, Class cls) {
        this.name = str;
        this.clazz = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        String str;
        if (this == obj) {
            return true;
        }
        if (obj == null || DiKey.class != obj.getClass()) {
            return false;
        }
        DiKey diKey = (DiKey) obj;
        str = this.name;
        // Null-safe name check: two null names match, but a null name and a non-null name do not.
        if (str != null ? !str.equals(diKey.name) : diKey.name != null) {
            return false;
        }
        return this.clazz.equals(diKey.clazz);
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // A null name contributes 0. clazz is dereferenced here and in equals with no null check,
        // so every key needs a class.
        return ((str != null ? str.hashCode() : 0) * 31) + this.clazz.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DiKey{name='");
        stringBuilder.append(this.name);
        stringBuilder.append('\'');
        stringBuilder.append(", clazz=");
        stringBuilder.append(this.clazz);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
