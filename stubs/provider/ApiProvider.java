// Stand-in for the service-provider annotation of the login SDK's api loader: names the interface a class provides.
package provider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiProvider {
    Class<?> value();
}
