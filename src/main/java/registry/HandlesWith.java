/*
 * Runtime-visible annotation that names a presenter class on a type. Because it is @Inherited,
 * subclasses of an annotated class report the same value.
 */
package registry;

import app.mvp.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface HandlesWith {
    public Class<? extends BasePresenter> value();
}
