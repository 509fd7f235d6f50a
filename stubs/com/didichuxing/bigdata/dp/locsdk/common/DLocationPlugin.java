// Stand-in for the location SDK's plug-in contract; plug-ins are found through META-INF/services.
package com.didichuxing.bigdata.dp.locsdk.common;

import spi.ServiceProvider;

public interface DLocationPlugin {
    void start();

    void stop();

    void reStart();

    default void setLocationListener(DLocationListener listener) {
    }

    default void removeLocationListener(DLocationListener listener) {
    }

    default void destroy() {
        stop();
    }

    /** The plug-in's registration, read from its annotation. */
    default ServiceProvider getServiceProvider() {
        return getClass().getAnnotation(ServiceProvider.class);
    }
}
