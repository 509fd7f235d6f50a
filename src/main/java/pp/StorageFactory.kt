package pp

import com.didi.sdk.business.api.StorageApi

/** Makes the named key-value stores. */
interface StorageFactory {
    fun create(name: String): StorageApi.Storage

    fun create(name: String, systemLog: Boolean): StorageApi.Storage
}
