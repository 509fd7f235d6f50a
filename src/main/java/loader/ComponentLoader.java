package loader;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the implementation of a service interface that is registered in META-INF/services.
 */
public final class ComponentLoader<T> {

    private final ServiceLoader<T> loader;

    private ComponentLoader(Class<T> type) {
        loader = ServiceLoader.load(type, type.getClassLoader());
    }

    public static <T> ComponentLoader<T> load(Class<T> type) {
        return new ComponentLoader<>(type);
    }

    /** The first registered implementation, or null when none is registered. */
    public T get() {
        Iterator<T> it = loader.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
