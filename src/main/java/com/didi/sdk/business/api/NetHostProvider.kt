package com.didi.sdk.business.api

/** The backend host that requests go to; set at start from the backend_host setting. */
class NetHostProvider private constructor() {

    @Volatile
    private var host: String = ""

    fun getHost(): String = host

    fun setHost(host: String) {
        this.host = host
    }

    companion object {
        private val INSTANCE = NetHostProvider()

        @JvmStatic
        fun getInstance(): NetHostProvider = INSTANCE
    }
}
