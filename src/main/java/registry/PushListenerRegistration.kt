package registry

import kotlin.reflect.KClass

/** Marks a push listener registered in META-INF/services under [value]. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PushListenerRegistration(val value: KClass<*>)
