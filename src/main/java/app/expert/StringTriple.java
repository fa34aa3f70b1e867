/*
 * Immutable holder of three strings set by the constructor; it defines no equals or hashCode, so
 * instances compare by identity.
 */
package app.expert;

public final class StringTriple {

    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
