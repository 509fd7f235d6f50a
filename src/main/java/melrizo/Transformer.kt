/*
 * Generic contract that maps an input T to a T and may throw CloneNotSupportedException.
 */
package melrizo

interface Transformer<T> {
    @Throws(CloneNotSupportedException::class)
    fun transform(input: T): T
}
