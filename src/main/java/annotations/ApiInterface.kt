package annotations

/** Marks an interface that other modules implement and register through META-INF/services. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ApiInterface
