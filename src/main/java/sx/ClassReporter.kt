/*
 * Reports loaded class names, sending only the names that are not already recorded in MMKV.
 * reportClassInfo filters the given names against the cached set, splits anything over 2000 into
 * chunks, and hands each chunk to reportChunk. reportChunk serializes, compresses and
 * Base64-encodes the chunk and sends it through AbilityReporter with the ability version. The
 * cache set is shared across chunks and persisted after each send, so a later run skips the chunks
 * already sent.
 */
package sx

import android.util.Base64
import com.tencent.mmkv.MMKV
import kotlin.math.ceil
import jvmti.JvmtiManager
import rx.AbilityVersion
import tx.CoverageCodec
import ux.AbilityReporter
import app.abi.AbiLog

/**
 * Class信息上报
 */
object ClassReporter {
    private const val REPORTED_CACHE_KEY = "reported_cache_key"
    private const val maxReportCount = 2000
    private const val TAG = "jvmti_coverage"


    private fun reportChunk(
        data: HashSet<String>,
        mmkv: MMKV,
        alsoReportedClassCache: MutableSet<String>,
    ) {
        if (data.isNotEmpty()) {
            AbiLog.instance().log(TAG, "needReportData count: ${data.size}")

            val reportData = Base64.encodeToString(
                CoverageCodec.compress(CoverageCodec.serialize(data)), Base64.NO_WRAP
            )

            AbiLog.instance()
                .log(TAG, "reportData（base64String） size: ${reportData.length / 1024.0f} KB")
            val params = mapOf(
                "ability_coverage_class_info" to reportData,
                "ability_coverage_compress_size" to "${reportData.length / 1024.0f} KB",
                "ability_coverage_version" to AbilityVersion.getVersion(),
            )

            AbilityReporter.report(params)
            // The cache grows only after report returns, and the whole set is written back, so the
            // stored set also holds the earlier chunks.
            alsoReportedClassCache.addAll(data)
            mmkv.encode(REPORTED_CACHE_KEY, alsoReportedClassCache) // 数据上传事务完成后，存入mmkv做缓存

        }
    }

    private fun splitIntoChunks(classSet: HashSet<String>, limitSize: Int): List<HashSet<String>> {
        val result = mutableListOf<HashSet<String>>()
        // Rounds up so the remainder forms a last, smaller chunk; an empty set yields zero chunks.
        val chunkCount = ceil(classSet.size.toDouble() / limitSize).toInt()
        for (i in 0 until chunkCount) {
            val start = i * limitSize
            val end = (start + limitSize).coerceAtMost(classSet.size)
            // Each slice re-lists the same unmodified set, so the slices keep the same order and
            // don't overlap.
            result.add(HashSet(classSet.toList().subList(start, end)))
        }
        return result
    }

    fun reportClassInfo(dataList: List<String>, mmkv: MMKV) {
        val start = System.currentTimeMillis()
        AbiLog.instance().log(TAG, "trace class size: ${dataList.size}")

        // 本地缓存上传过的Class信息
        val alsoReportedClassCache = mmkv.decodeStringSet(REPORTED_CACHE_KEY, LinkedHashSet())

        // 过滤未上传过的class数据
        val needReportData = HashSet<String>()
        // Names seen before are skipped, and repeated names in the list collapse into one entry.
        dataList.forEach {
            if (!alsoReportedClassCache.contains(it)) {
                needReportData.add(it)
            }
        }
        AbiLog.instance().log(TAG, "needReportData size: ${needReportData.size}")

        // 数据压缩及Base64编码

        if (needReportData.isNotEmpty()) {

            // Exactly 2000 names still go as one chunk, while 4500 become chunks of 2000, 2000 and
            // 500.
            if (needReportData.size > maxReportCount) {
                val result = splitIntoChunks(needReportData, maxReportCount)
                for (i in result.indices) {
                    AbiLog.instance()
                        .log(TAG, "分片上传 ---> index: ${i + 1} total: ${result.size}")
                    val item = result[i]
                    reportChunk(item, mmkv, alsoReportedClassCache)
                }
            } else {
                reportChunk(needReportData, mmkv, alsoReportedClassCache)
            }
        }

        AbiLog.instance()
            .log(TAG, "handle and report class info cost: ${System.currentTimeMillis() - start} ms")

    }

    fun trackClassInfo(dataList: MutableList<String>) {
        val startTime = System.currentTimeMillis()
        // Passes the caller's list to JvmtiManager.getLoadedClasses and only logs the elapsed
        // time.
        JvmtiManager.getLoadedClasses(dataList)
        AbiLog.instance()
            .log(TAG, "track class info total cost ${System.currentTimeMillis() - startTime} ms")
    }
}
