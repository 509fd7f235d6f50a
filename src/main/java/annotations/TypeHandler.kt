package annotations

/** Handles values of type T for a [StateTag]. */
interface TypeHandler<T>
