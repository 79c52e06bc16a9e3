/*
 * Stand-in for an obfuscated annotation of the support library, name kept as the code writes
 * it: marks a parameter that is never null, like NonNull.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface f0 {
}
