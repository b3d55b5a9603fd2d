// Stand-in for ButterKnife 7's @Bind (not in the served butterknife-annotations 10.2.3). The 7.x screens
// keep it on their view fields; their checked-in X$$ViewBinder classes do the binding (see ButterKnife).
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS) @Target(FIELD)
public @interface Bind {
  /** View ID(s) to which the field will be bound. */
  int[] value();
}
