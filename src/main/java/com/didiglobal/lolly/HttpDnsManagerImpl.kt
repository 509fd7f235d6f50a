package com.didiglobal.lolly

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Resolves hosts ahead of use on the DNS thread and keeps the answers; a host not resolved yet is
 * looked up by the system at once. A thread error is recorded.
 */
object HttpDnsManager {
    private val cache = ConcurrentHashMap<String, List<InetAddress>>()

    @Volatile
    private var initTime = 0L

    @Volatile
    var threadError = false
        private set

    @JvmStatic
    fun init(hosts: List<String>) {
        initTime = System.currentTimeMillis()
        hosts.forEach { host -> runOnDnsThread { cache[host] = InetAddress.getAllByName(host).toList() } }
    }

    @JvmStatic
    fun lookup(host: String): List<InetAddress> = cache[host] ?: InetAddress.getAllByName(host).toList().also { cache[host] = it }

    /** The time init ran (millis); error reports give the time since. */
    @JvmStatic
    fun getInitTime(): Long = initTime

    @JvmStatic
    fun markThreadError(error: Boolean) {
        threadError = error
    }
}
