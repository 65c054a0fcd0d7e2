/*
 * Dagger map key for methods, keyed by the int value in a().
 */
package dagger.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@dagger.MapKey
@Documented
@Target(ElementType.METHOD)
public @interface c {
  int a();
}
