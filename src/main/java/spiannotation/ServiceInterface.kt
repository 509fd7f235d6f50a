package spiannotation

/** Marks an interface whose implementations are loaded through META-INF/services. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceInterface
