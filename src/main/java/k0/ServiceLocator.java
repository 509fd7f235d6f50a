/*
 * Resolves a service type to a provider from ServiceProviders.load, through one shared static
 * instance whose concurrent map caches the first provider found for each class; iterate loads
 * providers afresh on every call and never touches that cache.
 */
package k0;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import h00.ServiceProviders;

public class ServiceLocator {
    public static ServiceLocator instance = new ServiceLocator();
    public Map<Class, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    // Returns the cached provider for the service, loading and caching the first one found otherwise.
    public <S> S get(Class<S> service) {
        Object s = services.get(service);
        if (s == null) {
            Iterator iterator = ServiceProviders.load(service).iterator();
            if (iterator.hasNext()) {
                s = iterator.next();
                services.put(service, s);
            } else {
                // With no provider, nothing is cached and null is returned, so each later call
                // retries the load.
                s = null;
            }
        }
        return (S) s;
    }

    public <S> Iterator<S> iterate(Class<S> service) {
        return ServiceProviders.load(service).iterator();
    }
}
