/*
 * Reads a field declared directly on the object's runtime class by reflection, logging any
 * exception and returning null instead.
 */
package wt

fun readField(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    try {
        val clazz = obj::class.java
        val f = clazz.getDeclaredField(fieldName)
        if (isPrivate)
            f.isAccessible = true
        return f.get(obj)
    } catch (e: Exception) {
        Logger.log("getFieldSafe error on ${obj} ${fieldName}")
    }
    return null
}
