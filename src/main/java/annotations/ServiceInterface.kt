package annotations

/** Marks an interface whose implementation is loaded through META-INF/services. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceInterface
