// Stand-in for the router SDK's service lookup: finds a service by alias through spi.ServiceLoader (META-INF/services).
package router

import spi.ServiceLoader

class ServiceRouter<T> private constructor(private val clazz: Class<T>) {
    private var alias: String? = null

    fun setAlias(alias: String?): ServiceRouter<T> = apply { this.alias = alias }

    /** The first implementation registered with this alias (any, without one); null when there is none. */
    fun getService(): T? = ServiceLoader.load(clazz, alias).get()

    companion object {
        @JvmStatic
        fun <T> build(clazz: Class<T>): ServiceRouter<T> = ServiceRouter(clazz)
    }
}
