/*
 * Holds two byte arrays side by side, as given, without copying.
 */
package app.codec2;

public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second){
        this.first = first;
        this.second = second;
    }
}
