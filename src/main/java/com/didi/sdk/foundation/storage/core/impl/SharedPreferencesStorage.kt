/*
 * Stores strings and longs in a private SharedPreferences file with the given name. Both puts go
 * through save, which builds one edit, writes it and logs the key.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import com.didi.sdk.business.api.StorageApi
import qp.StorageLog
import android.content.SharedPreferences

/** A named store in SharedPreferences; spOption writes at once (commit), else later (apply). */
class SharedPreferencesStorage(
    private val name: String,
    context: Context,
    private val spOption: Boolean,
    private val systemLog: Boolean
) : StorageApi.Storage {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Unlike MmkvStorage, stored types are kept, so a key written by putString and read here makes
     * SharedPreferences throw ClassCastException.
     */
    override fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    override fun putLong(key: String, value: Long) = save(key) { putLong(key, value) }

    override fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    override fun putString(key: String, value: String?) = save(key) { putString(key, value) }

    private fun save(key: String, put: SharedPreferences.Editor.() -> Unit) {
        val editor = prefs.edit().apply(put)
        // commit writes to disk before returning, on the caller's thread; apply changes memory at
        // once and writes to disk later.
        if (spOption) editor.commit() else editor.apply()
        StorageLog.log("SharedPreferencesStorage", "$name put $key", systemLog)
    }
}
