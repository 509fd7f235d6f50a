// Stand-in for the RPC framework's @Serialization: the serializer of a method's request body.
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Serialization {
    Class<? extends com.didichuxing.foundation.io.Serializer<?>> value();
}
