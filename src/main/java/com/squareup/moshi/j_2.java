/*
 * Supplies a fresh LinkedHashSet from e, which drops duplicates but keeps insertion order.
 */
package com.squareup.moshi;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class j_2 extends h_2 {
  @Override public void c(r_2 writer, Object value) throws IOException {
    // A value that is not a Set throws ClassCastException here.
    c(writer, (Set) value);
  }

  protected j_2() {
    super(null);
  }

  @Override public Collection e() {
    return new LinkedHashSet();
  }
}
