/*
 * Holds a message as a type tag, optional string data and a port array, with the constructor
 * chosen setting the tag.
 */
package web.compat;

import java.util.Objects;

public final class WebMessage {
    // 0 for String data, 1 for ArrayBuffer data
    public final int type;
    public final String data;
    public final WebMessagePort ports[];

    /**
     * String messages get type 0 and keep data as given, which may be null.
     */
    public WebMessage(String data, WebMessagePort ports[]) {
        this.data = data;
        this.ports = ports;
        this.type = 0;
    }

    /**
     * A null array throws NullPointerException before type 1 is set; data stays null.
     */
    public WebMessage(byte[] arrayBuffer, WebMessagePort ports[]) {
        Objects.requireNonNull(arrayBuffer);
        this.data = null;
        this.ports = ports;
        this.type = 1;
    }

    /**
     * Throws IllegalStateException for any type other than 0.
     */
    public final String getData() {
        if (type != 0) throw new IllegalStateException(
                "Wrong data accessor type detected. " + typeToString(type) + " expected"
                        + ", but got " + typeToString(0));
        return data;
    }

    private static String typeToString(int type) {
        switch (type) {
            case 1: {
                return "ArrayBuffer";
            }
            case 0: {
                return "String";
            }
            default: {
                return "Unknown";
            }
        }
    }
}
