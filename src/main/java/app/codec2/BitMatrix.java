/*
 * Grid of bytes with height rows of width cells, read and written by x and y and printed as text
 * with one line per row.
 */
package app.codec2;

import java.lang.reflect.Array;

public final class BitMatrix {

    // indexed as bits[y][x]
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // Array.newInstance with {height, width} makes height rows of width bytes each, so every
        // cell starts at 0.
        this.bits = (byte[][])Array.newInstance(byte.class, new int[]{height, width});
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y){
        byte[][] rows;
        rows = this.bits;
        byte[] row = rows[y];

        return row[x];
    }

    /**
     * Only the low 8 bits of value are kept; for example 257 is stored as 1.
     */
    public final void set(int x, int y, int value){
        byte[][] rows;
        rows = this.bits;
        byte[] row = rows[y];

        row[x] = (byte)value;
    }

    /**
     * Stores 1 for true and 0 for false.
     */
    public final void setBit(int x, int y, boolean bit){
        byte[][] rows = this.bits;
        byte[] row = rows[y];

        byte value;
        value = bit ? (byte)1 : (byte)0;

        row[x] = value;
    }

    public final String toString(){
        StringBuilder builder;
        int cell;
        int y;
        byte[] row;
        int x;

        // Sized for two characters per cell plus a little extra.
        builder = new StringBuilder(this.width * 2 * this.height + 2);

        for(y = 0; y < this.height; ++y) {
            row = this.bits[y];

            for(x = 0; x < this.width; ++x) {
                cell = row[x];
                // 0 prints as " 0", 1 as " 1" and any other value as two spaces; a row {1, 0, 2}
                // prints as " 1 0  " and then a newline.
                if(cell != 0) {
                    if(cell != 1) {
                        builder.append("  ");
                    } else {
                        builder.append(" 1");
                    }
                } else {
                    builder.append(" 0");
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }
}
