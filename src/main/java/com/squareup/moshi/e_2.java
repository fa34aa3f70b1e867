/*
 * Builds an object through a static method called with the stored class and Object.class as its
 * two arguments.
 */
package com.squareup.moshi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class e_2 extends f_2<Object> {
  public final Method a;
  public final Class b;

  public e_2(Method method, Class type) {
    this.a = method;
    this.b = type;
  }

  @Override public Object a() throws InvocationTargetException, IllegalAccessException {
    // The null receiver requires a static method.
    return a.invoke(null, b, Object.class);
  }

  @Override public String toString() {
    return b.getName();
  }
}
