// Stand-in for the data-mapping library's key annotation (not served here): names the key that an
// accessor reads or writes, kept at run time.
package m5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface w_2 {
    String value();
}
