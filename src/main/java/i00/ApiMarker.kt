package i00

/** Marks a contract that other modules implement. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ApiMarker
