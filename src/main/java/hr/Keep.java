package hr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type that must keep its name. */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
