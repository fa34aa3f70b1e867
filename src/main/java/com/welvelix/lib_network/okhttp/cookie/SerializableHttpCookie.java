/*
 * Stores a java.net.HttpCookie through Java serialization. Both cookie fields are transient, so
 * writeObject copies the wrapped cookie's attributes into the stream one by one, and readObject
 * rebuilds them into a new HttpCookie kept in clientCookie. getCookie prefers that rebuilt copy
 * and falls back to the cookie given to the constructor.
 */
package com.welvelix.lib_network.okhttp.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    private transient final HttpCookie cookie;
    private transient HttpCookie clientCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    //---------------读取cookie时调用-----------------
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must match writeObject exactly in order and type: strings, then a long max age,
        // strings, an int version and two booleans. The result goes to clientCookie because the
        // final cookie field cannot be assigned during deserialization.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }

    //---------------保存cookie时调用-----------------
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // Reads every attribute from cookie, which only the constructor sets.
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Changing this value makes streams written earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6374381323722046732L;
}
