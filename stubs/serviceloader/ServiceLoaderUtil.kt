// Stand-in for the SPI loader SDK's list helper: hands on to spi.ServiceLoader (java.util.ServiceLoader).
package serviceloader

import spi.ServiceLoader

object ServiceLoaderUtil {
    @JvmStatic
    fun <T> loadAll(clazz: Class<T>): List<T> = ServiceLoader.load(clazz).toList()
}
