/*
 * Maps each exported method name to the class and reflected Method that carry it, filled lazily
 * from the ExportMethod annotation on the public methods of the given classes.
 * getExportMethodNames fills the map on first use and returns the names in insertion order.
 * findClass, findEntry and findMethod only read the map, so they return null until
 * getExportMethodNames has run.
 */
package app.export

import java.lang.reflect.Method

import org.json.JSONArray

/**
 * 模块导出方法的注册表。
 */
class ExportRegistry(
        /**
         * 模块名
         */
        val ExportModuleName: String,
        /**
         * 模块的全部接口类
         */
        clzSet: Set<Class<out Any>>
) {
    /**
     * 模块的全部接口类
     */
    private val classes: Set<Class<out Any>> = clzSet

    /**
     * 导出的方法名称，以及对应的类和方法定义。
     */
    private val clzMethods = LinkedHashMap<String, Pair<Class<out Any>, Method>>()

    /**
     * 获取全部导出方法的名称。
     */
    fun getExportMethodNames(): JSONArray {
        val array = JSONArray()
        // If no annotated method exists, the map stays empty and the scan runs again on every
        // call.
        if (clzMethods.isEmpty()) {
            collectMethods()
        }
        for (s in clzMethods.keys) {
            array.put(s)
        }
        return array
    }

    /**
     * 收集模块中所有带 ExportMethod 注解的方法
     */
    private fun collectMethods() {
        for (c in classes) {
            c.methods.forEach { method ->
                val e = method.getAnnotation(ExportMethod::class.java)
                if (e != null) {
                    e.value.forEach {
                        // One method can register several names. A name seen again overwrites the
                        // earlier entry, so the last class and method in iteration order wins.
                        clzMethods[it] = Pair(c, method)
                    }
                }
            }
        }
    }

    /**
     * 找到具有这个方法名的类
     */
    fun findClass(methodName: String): Class<out Any>? {
        return clzMethods[methodName]?.first
    }

    /**
     * 找到类及对应的方法的定义
     */
    fun findEntry(methodName: String): Pair<Class<out Any>, Method>? {
        return clzMethods[methodName]
    }

    /**
     * 直接找方法定义
     */
    fun findMethod(methodName: String): Method? {
        return clzMethods[methodName]?.second
    }
}
