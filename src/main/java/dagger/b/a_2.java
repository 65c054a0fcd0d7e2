/*
 * Dagger map key for methods, keyed by the Class value in a().
 */
package dagger.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@dagger.MapKey
@Documented
@Target(ElementType.METHOD)
public @interface a_2 {
  Class<?> a();
}
