/*
 * Wraps another adapter so null is handled before delegating: a NULL token reads as null, and a
 * null value is written via s instead of reaching the delegate.
 */
package com.squareup.moshi;

import java.io.IOException;

public final class l_2 extends n_2<Object> {
  public final n_2 a;

  public l_2(n_2 delegate) {
    this.a = delegate;
  }

  @Override public Object a(q_2 reader) throws IOException {
    if (reader.Z() == JsonReader.Token.NULL) {
      reader.w();
      return null;
    } else {
      return a.a(reader);
    }
  }

  @Override public void c(r_2 writer, Object value) throws IOException {
    if (value == null) {
      writer.s();
    } else {
      a.c(writer, value);
    }
  }

  @Override public String toString() {
    return a + ".nullSafe()";
  }
}
