// Stand-in for the SPI loader SDK's provider list, used by k0.ServiceLocator: hands on to spi.ServiceLoader.
package h00

import spi.ServiceLoader

object ServiceProviders {
    @JvmStatic
    fun <T> load(clazz: Class<T>): ServiceLoader<T> = ServiceLoader.load(clazz)
}
