/*
 * Null-safe emptiness check: isEmpty(null) is true, as is an empty collection.
 */
package com.sdk.address.fastframe

object CollectionUtil {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
