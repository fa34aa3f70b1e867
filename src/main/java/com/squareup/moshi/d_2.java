/*
 * Builds an object through a static method called with the stored class and int.
 */
package com.squareup.moshi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class d_2 extends f_2<Object> {
  public final Method a;
  public final Class b;
  public final int c;

  public d_2(Method method, Class type, int value) {
    this.a = method;
    this.b = type;
    this.c = value;
  }

  @Override public Object a() throws InvocationTargetException, IllegalAccessException {
    // The null receiver requires a static method; c is boxed to Integer for the reflective call.
    return a.invoke(null, b, c);
  }

  @Override public String toString() {
    return b.getName();
  }
}
