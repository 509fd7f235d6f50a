// Stand-in for the SPI loader SDK: hands on to java.util.ServiceLoader, which reads META-INF/services.
package spi

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** The implementations registered for one type, in registration order; one shared instance per class. */
class ServiceLoader<T> private constructor(private val services: List<T>) : Iterable<T> {

    override fun iterator(): Iterator<T> = services.iterator()

    /** The first registered implementation, or null when none is registered. */
    fun get(): T? = services.firstOrNull()

    companion object {
        private val instances = ConcurrentHashMap<Class<*>, Any>()

        @JvmStatic
        fun <T> load(clazz: Class<T>): ServiceLoader<T> = load(clazz, null)

        /** Only the implementations whose [ServiceProvider] alias is [alias]; all of them when alias is null. */
        @JvmStatic
        fun <T> load(clazz: Class<T>, alias: String?): ServiceLoader<T> {
            val found = java.util.ServiceLoader.load(clazz, clazz.classLoader)
                .map { clazz.cast(instances.putIfAbsent(it!!::class.java, it) ?: it) }
                .filter { alias == null || aliasOf(it!!::class.java) == alias }
            return ServiceLoader(found)
        }

        private fun aliasOf(type: Class<*>): String? =
            type.getAnnotation(ServiceProvider::class.java)?.alias ?: type.getAnnotation(ServiceBinding::class.java)?.alias
    }
}

/** Marks an implementation registered in META-INF/services, with the type it serves and an optional alias. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceProvider(val value: KClass<*> = Any::class, val alias: String = "") {
    companion object {
        @JvmStatic
        fun <T> load(clazz: Class<T>): ServiceLoader<T> = ServiceLoader.load(clazz)

        @JvmStatic
        fun <T> loadByAlias(clazz: Class<T>, alias: String): ServiceLoader<T> = ServiceLoader.load(clazz, alias)
    }
}

/**
 * [ServiceProvider] for Java classes: javac reads ServiceProvider's static loaders as elements without defaults,
 * so Java can't put ServiceProvider on a class. The loader reads either alias.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceBinding(val value: KClass<*> = Any::class, val alias: String = "")

object ServiceLocator {
    @JvmStatic
    fun <T> getService(clazz: Class<T>): ServiceLoader<T> = ServiceLoader.load(clazz)
}

object ServiceRegistry {
    @JvmStatic
    fun <T> load(clazz: Class<T>): ServiceLoader<T> = ServiceLoader.load(clazz)
}

object ProviderLoader {
    @JvmStatic
    fun <T> load(clazz: Class<T>): ServiceLoader<T> = ServiceLoader.load(clazz)
}
