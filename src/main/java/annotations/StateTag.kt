/*
 * Declares a repeatable, source-only marker pairing type T with a TypeHandler accepting T.
 */
package annotations

@Repeatable @Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY) @Retention(AnnotationRetention.SOURCE) annotation class StateTag<T, P : TypeHandler<in T>>
