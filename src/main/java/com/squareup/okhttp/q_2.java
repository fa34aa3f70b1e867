/*
 * Abstract closeable whose close() closes whatever c() returns; subclasses supply c() and the
 * long-valued a().
 */
package com.squareup.okhttp;

import java.io.Closeable;
import java.io.IOException;

import lo.f_2;

public abstract class q_2 implements Closeable {
    @Override
    public final void close() throws IOException {
        c().close();
    }

    public abstract long a() throws IOException;

    public abstract f_2 c() throws IOException;
}
