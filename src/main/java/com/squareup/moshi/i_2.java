/*
 * Supplies a fresh ArrayList from e, keeping element order and duplicates.
 */
package com.squareup.moshi;

import java.util.ArrayList;
import java.util.Collection;

public final class i_2 extends h_2<Collection<Object>, Object> {
  protected i_2() {
    super(null);
  }

  @Override public Collection<Object> e() {
    return new ArrayList<>();
  }
}
