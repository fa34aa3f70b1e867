/*
 * Produces an object by invoking a stored method on a stored receiver, passing the class as its
 * sole argument.
 */
package com.squareup.moshi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class c extends f_2<Object> {
  public final Method a;
  public final Object b;
  public final Class c;

  public c(Method method, Object target, Class type) {
    this.a = method;
    this.b = target;
    this.c = type;
  }

  @Override public Object a() throws InvocationTargetException, IllegalAccessException {
    // Exceptions thrown by the method arrive wrapped in InvocationTargetException.
    return a.invoke(b, c);
  }

  @Override public String toString() {
    return c.getName();
  }
}
