/*
 * Wraps an adapter so writing runs with a tab passed to the writer's j, while reading goes
 * straight to the delegate.
 */
package com.squareup.moshi;

import java.io.IOException;

public final class m_2 extends n_2<Object> {
  public final n_2 a;
  public final String b;

  public m_2(n_2 delegate) {
    this.a = delegate;
    this.b = "\t";
  }

  @Override public Object a(q_2 reader) throws IOException {
    return a.a(reader);
  }

  @Override public void c(r_2 writer, Object value) throws IOException {
    String currentIndent = writer.e;
    if (currentIndent == null) currentIndent = "";
    writer.j(b);
    try {
      a.c(writer, value);
    } finally {
      writer.j(currentIndent);
    }
  }

  @Override public String toString() {
    return a + ".indent(\"" + b + "\")";
  }
}
