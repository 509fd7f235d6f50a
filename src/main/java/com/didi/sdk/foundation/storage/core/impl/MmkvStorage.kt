/*
 * Keeps strings in the MMKV store with the given name. Longs are written as decimal text and
 * parsed back, and each put is logged through StorageLog.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import com.didi.sdk.business.api.StorageApi
import com.tencent.mmkv.MMKV
import qp.StorageLog

/** A named store in MMKV; numbers are kept as text. */
class MmkvStorage(private val name: String, context: Context, private val systemLog: Boolean) : StorageApi.Storage {
    private val mmkv: MMKV

    init {
        MMKV.initialize(context)
        mmkv = MMKV.mmkvWithID(name)
    }

    /**
     * Returns def when the key is absent or its text is not a long: "42" gives 42, "4.2" gives
     * def.
     */
    override fun getLong(key: String, def: Long): Long = mmkv.decodeString(key)?.toLongOrNull() ?: def

    override fun putLong(key: String, value: Long) = putString(key, value.toString())

    override fun getString(key: String, def: String?): String? = mmkv.decodeString(key) ?: def

    override fun putString(key: String, value: String?) {
        // A null value deletes the key, so a later read returns the caller's default.
        if (value == null) mmkv.remove(key) else mmkv.encode(key, value)
        StorageLog.log("MmkvStorage", "$name put $key", systemLog)
    }
}
