/*
 * Abstract adapter with a read method a and a write method c; b wraps this in l_2 so null is
 * handled before the subclass sees it.
 */
package com.squareup.moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public abstract class n_2<T> {

  public abstract Object a(q_2 reader) throws IOException;

  public abstract void c(r_2 writer, Object value) throws IOException;

  public final l_2 b() {
    return new l_2(this);
  }

  public interface a_2 {
    n_2<?> a(
            Type type, Set<? extends Annotation> annotations, w_2 moshi);
  }
}
