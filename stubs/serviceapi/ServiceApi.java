// Stand-in for the SPI loader SDK's marker of a service interface (implementations are listed in META-INF/services).
package serviceapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceApi {
}
