/*
 * Decides whether two JSON strings hold the same data. compareJsons tries cheap checks first (same
 * reference, null, length, identical text), and only then parses both with the shared Gson into
 * trees that are compared structurally; compareAsync runs it on Dispatchers.Default.
 * compareJsonObjects parses both as objects and strips object-valued log_data from quick_links
 * items before comparing, so differences only there are ignored. A parse failure is logged and
 * reported as not equal.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppLogger
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FastJsonComparator {
    val gson = Gson()

    // 异步比较
    suspend fun compareAsync(json1: String?, json2: String?): Boolean {
        return withContext(Dispatchers.Default) {
            compareJsons(json1, json2)
        }
    }

    // 比较两个json字符串
    fun compareJsons(json1: String?, json2: String?): Boolean {
        // 使用引用相等快速返回
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        // 长度不同快速判定
        if (json1.length != json2.length) return false

        // 字符串完全相等快速判定
        if (json1 == json2) return true

        // Only same-length, differing texts reach here, e.g. {"a":1,"b":2} vs {"b":2,"a":1}, which
        // compare equal because object equality ignores key order.
        return try {
            // 解析后使用共享的Gson实例比较
            val tree1: JsonElement = gson.fromJson(json1, JsonElement::class.java)
            val tree2: JsonElement = gson.fromJson(json2, JsonElement::class.java)
            tree1 == tree2
        } catch (e: Exception) {
            AppLogger.l().error("FastJsonComparator", "json字符串对比失败")
            false
        }
    }

    // 移除 quick_links 中的 log_data 后比较
    fun compareJsonObjects(json1: String?, json2: String?): Boolean {
        // 使用引用相等快速返回
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        // No length shortcut here, because removing log_data can make texts of different lengths
        // equal.
        return try {
            // 解析后使用共享的Gson实例比较
            val tree1 = gson.fromJson(json1, JsonObject::class.java)
            val tree2 = gson.fromJson(json2, JsonObject::class.java)
            removeLogData(tree1)
            removeLogData(tree2)
            tree1 == tree2
        } catch (e: Exception) {
            AppLogger.l().error("FastJsonComparator", "json对比失败: ${e.message}")
            false
        }
    }

    // 递归移除指定字段
    fun removeFields(element: JsonElement?, fields: Array<String>) {
        // Recursion stops at primitives; keys are removed at each object level before descending
        // into what remains.
        if (element == null || element.isJsonNull || fields.isEmpty()) return

        when {
            element.isJsonObject -> {
                element.asJsonObject.let { obj ->
                    fields.forEach { key -> obj.remove(key) }
                    obj.entrySet().forEach { removeFields(it.value, fields) }
                }
            }
            element.isJsonArray -> {
                element.asJsonArray.forEach {
                    removeFields(it, fields)
                }
            }
        }
    }

    fun removeLogData(jsonObj: JsonObject) {
        try {
            // A missing quick_links is skipped; a non-array value throws before any change, is
            // logged, and leaves the object untouched.
            jsonObj.getAsJsonArray("quick_links")?.forEach { item ->
                if (item.isJsonObject) {
                    val obj = item.asJsonObject
                    obj.get("log_data") ?.let { logData ->
                        if(logData.isJsonObject){
                            obj.remove("log_data")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.l().error("FastJsonComparator", "json字符串对比失败")
        }
    }
}
