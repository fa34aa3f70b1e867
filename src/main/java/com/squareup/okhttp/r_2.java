/*
 * Immutable value holding an a_2, a Proxy and an InetSocketAddress, each required to be non-null,
 * with equality and hashing over all three.
 */
package com.squareup.okhttp;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class r_2 {
    public final a_2 a;
    public final Proxy b;
    public final InetSocketAddress c;

    /**
     * Checks run in parameter order, so when several arguments are null the message names the
     * first one.
     */
    public r_2(a_2 address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        if (address == null) {
            throw new NullPointerException("address == null");
        } else if (proxy == null) {
            throw new NullPointerException("proxy == null");
        } else if (inetSocketAddress == null) {
            throw new NullPointerException("inetSocketAddress == null");
        } else {
            this.a = address;
            this.b = proxy;
            this.c = inetSocketAddress;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof r_2)) {
            return false;
        }
        r_2 route = (r_2) obj;
        if (this.a.equals(route.a) && this.b.equals(route.b) && this.c.equals(route.c)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Standard 17/31 scheme, since 527 is 17*31: the result is ((17*31 + hash(a))*31 +
        // hash(b))*31 + hash(c), and int overflow wraps silently.
        return ((((this.a.hashCode() + 527) * 31) + this.b.hashCode()) * 31) + this.c.hashCode();
    }
}
