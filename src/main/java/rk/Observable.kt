/*
 * Declares a value source with observer registration; currentValue may return null.
 */
package rk

interface Observable<T> {

    fun addObserver(observer: Observer)

    fun currentValue(): T?

    fun removeObserver(observer: Observer)
}
