package listener

/** Receives events of type T. */
interface Listener<T>
