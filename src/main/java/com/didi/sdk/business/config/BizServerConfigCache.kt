/*
 * Holds one parsed JSON object that update replaces whole; the scalar reads fall back to null or
 * the default when a key is absent, not a primitive, or fails to convert.
 */
package com.didi.sdk.business.config

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/** The last config object the server sent; a missing or mistyped key reads as the default. */
class BizServerConfigCache {
    @Volatile
    private var data = JsonObject()

    fun update(json: String?) {
        // Null, unparsable or non-object text empties the cache instead of keeping the old values,
        // so every key then reads its default.
        data = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: JsonObject()
    }

    fun getString(key: String): String? = primitive(key)?.asString

    fun getInt(key: String): Int = getIntValue(key, 0)

    /**
     * For "12" or 12 this gives 12; for "abc" asInt throws, runCatching catches it, and def is
     * returned.
     */
    fun getIntValue(key: String, def: Int): Int = runCatching { primitive(key)?.asInt }.getOrNull() ?: def

    fun getLong(key: String, def: Long): Long = runCatching { primitive(key)?.asLong }.getOrNull() ?: def

    fun getJsonObject(key: String): JsonObject? = data.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    fun <T> getList(key: String, type: Type): List<T>? =
        data.get(key)?.takeIf { it.isJsonArray }?.let { Gson().fromJson<List<T>>(it, type) }

    private fun primitive(key: String) = data.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
}
