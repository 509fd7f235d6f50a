// Stand-in for the SPI loader SDK's locator: hands on to spi.ServiceLoader (java.util.ServiceLoader).
package services

import spi.ServiceLoader

object ServiceLocator {
    @JvmStatic
    fun <T> load(clazz: Class<T>): ServiceLoader<T> = ServiceLoader.load(clazz)
}
