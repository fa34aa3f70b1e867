/*
 * Produces an instance through a stored no-argument constructor; toString gives the target class's
 * name.
 */
package com.squareup.moshi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class b_2 extends f_2<Object> {
  public final Constructor a;
  public final Class b;

  public b_2(Constructor constructor, Class type) {
    this.a = constructor;
    this.b = type;
  }

  @Override public Object a() throws IllegalAccessException, InvocationTargetException,
      InstantiationException {
    // A null argument array counts as an empty argument list, so the constructor must take no
    // parameters.
    return a.newInstance((Object[]) null);
  }

  @Override public String toString() {
    return b.getName();
  }
}
