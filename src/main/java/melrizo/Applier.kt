/*
 * Generic contract that maps a non-null T to a T and may throw CloneNotSupportedException.
 */
package melrizo

import androidx.annotation.NonNull

interface Applier<T> {
    @Throws(CloneNotSupportedException::class)
    fun apply(@NonNull x: T): T
}
