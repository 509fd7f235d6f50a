package com.peltelin.driver.app.third.net

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.DeviceService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.google.gson.Gson
import urlmatch.UrlMatcher

/*
 * 基础网络模块 init 时，对网络请求隐私参数的处理策略实现
 * */
class NetPrivacyParamStrategyImpl : INetPrivacyParamStrategy {

    /*apollo实验key，实验结果中一个json对象，包括需要填充的参数的url和具体参数*/
    private var mConfigParams: Map<String, Any>? = null

    init {
        // mConfigParams stays null until this callback assigns it, so URL checks return false and
        // parameter getters return empty maps.
        ToggleService.getInstance().fetchToggle(
            DRIVER_REQUEST_PARAMS_CONTROL
        ) { iToggle ->
            if (iToggle != null && iToggle.allow()) {
                val experiment = iToggle.getExperiment()
                // A missing config param falls back to "{}", which parses to an empty map that
                // matches no URL.
                val configParamsJson: String? =
                    experiment?.getParam(
                        DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG,
                        "{}"
                    )

                try {
                    mConfigParams = JSON.parseObject(configParamsJson ?: "")
                } catch (ignore: Exception) {
                    // 配置解析失败时保留原有配置
                }
            }
        }
    }

    /**
     * 判断当前请求的 URL 是否在需要处理的接口列表中（即在 Apollo 配置里）
     * @param url 当前请求的 URL 路径
     * @return true 表示需要处理，false 表示无效
     */
    override fun isUrlMatched(url: String): Boolean {
        // Matching uses UrlMatcher patterns on the config keys, unlike findMatchingConfigJson,
        // which needs exact string equality.
        val path = mConfigParams?.keys?.firstOrNull { pathItem ->
            val uri = Uri.parse(url)
            val equalConfigPath = UrlMatcher.matches(pathItem, uri)
            equalConfigPath
        }

        return !TextUtils.isEmpty(path)
    }

    /**
     * 根据隐私参数列表，组装需要添加到网络请求中的参数（如 lat, lng 等）
     * @param params 从 Apollo 解析出的参数配置列表（如 ["lat", "lng"]）
     * @return Map 形式的参数集合，key 是参数名，value 是具体值
     */
    private fun buildParamMap(params: List<String>?): MutableMap<String, Any?> {
        val paramMap = hashMapOf<String, Any?>()
        if (params.isNullOrEmpty()) {
            return paramMap
        }

        // Names other than lat, lng, imei and city_id are ignored; a null value leaves the key out
        // of the map.
        params.forEach { param ->
            var value: Any? = null
            when (param) {
                "lat" -> {
                    value = LocationService.getInstance().getLat()
                }
                "lng" -> {
                    value = LocationService.getInstance().getLng()
                }
                "imei" -> {
                    // An absent IMEI becomes "" so the imei key is still sent.
                    value =
                        DeviceService.getInstance().getImei() ?: ""
                }
                "city_id" -> {
                    value = LocationService.getInstance().cityId
                }
            }

            value?.let {
                paramMap[param] = it
            }
        }

        return paramMap
    }

    /**
     * 判断当前请求的 URL 是否包含日志参数需要处理的接口，即是否在 apollo 配置内
     * @param url 当前请求的 URL 路径
     * @return true表示需要处理，false表示无效
     */
    override fun isUrlMatchedByKey(url: String): Boolean {
        val path = mConfigParams?.keys?.firstOrNull { pathItem ->
            val uri = Uri.parse(url)
            val equalConfigPath = UrlMatcher.matches(pathItem, uri)
            equalConfigPath
        }

        return !TextUtils.isEmpty(path)
    }

    /**
     * URL 匹配规则（按优先级从高到低）：
     *
     * 1. 完整路径：xx.com/xxx
     * 2. 后端路径：/xxx
     * 3. 后端域名：xx.com
     * 4. 通配符：*
     *
     * @return 匹配到的多个配置路径列表都返回
     */
    private fun buildMatchPaths(uri: Uri): ArrayList<String?> {
        val paths = arrayListOf<String?>()
        // 1、完整路径：xx.com/xxx
        val fullPath = uri.authority + uri.path
        paths.add(fullPath)
        // 2、后端路径：/xxx
        paths.add(uri.path)
        // 3、后端域名：xx.com
        paths.add(uri.authority)
        // 4、全部配置：*
        paths.add(AUTHORITY_PATH_MATCH_ALL)
        return paths
    }

    /**
     * 在给定配置 Map 中查找：当前 URL 匹配到了哪个配置项，并返回对应的 json
     *
     * @return 返回匹配 URL 对应的 JSONObject 配置的字符串，找不到则返回 "null"
     */
    private fun findMatchingConfigJson(url: String): String? {
        // Stays "" when nothing matches, so the lookup below finds no object.
        var matchedConfigKey = ""
        mConfigParams?.apply {
            val uri = Uri.parse(url)
            val matchConfigPaths = buildMatchPaths(uri)
            for (pathItem in matchConfigPaths) {
                this.keys.forEach { keyStr ->
                    if (pathItem == keyStr) {
                        matchedConfigKey = keyStr
                    }
                }

                if (matchedConfigKey.isNotEmpty()) {
                    break
                }
            }
        }

        var configContent: JSONObject? = null
        mConfigParams?.let {
            val value = it[matchedConfigKey]
            // Only JSON object values count as config; any other value type is treated as no
            // match.
            if (value is JSONObject) {
                configContent = it[matchedConfigKey] as? JSONObject
            }
        }

        // With no match this is the text "null", which is not empty; Gson then yields null, hence
        // the safe calls in callers.
        return configContent.toString()
    }

    /**
     * 判断 header 中的敏感 key 是否需要存入日志。
     * 通过 apollo 实验 url + header key 的配置，判断一个 header 敏感 key 是否存入日志。
     * @param headerKey 敏感 key
     * @param url 当前请求的 URL 路径
     * @return true 表示有效，false 表示无效
     */
    override fun isHeaderKeyAllowed(headerKey: String, url: String): Boolean {
        val configJson = findMatchingConfigJson(url)

        var isKey = ""
        if (!TextUtils.isEmpty(configJson)) {
            val queryParams = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            // logConfig lists keys allowed in logs; config lists keys to fill into requests.
            queryParams?.logConfig?.header?.forEach { key ->
                if (key == headerKey) {
                    isKey = key
                    return@forEach
                }
            }
        }

        return !TextUtils.isEmpty(isKey)
    }

    /**
     * 判断 parma 中的敏感 key 是否需要存入日志。
     * 通过 apollo 实验 url + param key 的配置，判断一个 param 敏感 key 是否存入日志。
     * @param paramKey 敏感 key
     * @param url 当前请求的 URL 路径
     * @return true 表示有效，false 表示无效
     */
    override fun isParamKeyAllowed(paramKey: String, url: String): Boolean {
        val configJson = findMatchingConfigJson(url)

        var isKey = ""
        if (!TextUtils.isEmpty(configJson)) {
            val queryParams = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            queryParams?.logConfig?.query?.forEach { key ->
                if (key == paramKey) {
                    isKey = key
                    return@forEach
                }
            }
        }

        return !TextUtils.isEmpty(isKey)
    }

    /**
     * 获取当前 url 请求需要的 header 参数。
     * @param url 当前 url。
     * @return 需要填充的参数组合。
     */
    override fun getHeaderParams(url: String): MutableMap<String, Any?> {
        val configJson = findMatchingConfigJson(url)

        var headerKeys: List<String>? = null
        if (!TextUtils.isEmpty(configJson)) {
            val headerParams = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            headerKeys = headerParams?.config?.header
        }

        val resultMap = buildParamMap(headerKeys)
        return resultMap
    }

    /**
     * 获取当前 url 请求需要的 param 参数。
     * @param url 当前 url。
     * @return 需要填充的参数组合。
     */
    override fun getQueryParams(url: String): MutableMap<String, Any?> {
        val configJson = findMatchingConfigJson(url)

        var paramKeys: List<String>? = null
        if (!TextUtils.isEmpty(configJson)) {
            val queryParams = Gson().fromJson(configJson, PrivacyParamHandled::class.java)
            paramKeys = queryParams?.config?.query
        }

        val resultMap = buildParamMap(paramKeys)
        return resultMap
    }

    companion object {
        /**
         * Toggle name; its experiment param "config" maps URL patterns to parameter and log
         * settings.
         */
        const val DRIVER_REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"
        const val DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG = "config"

        const val AUTHORITY_PATH_MATCH_ALL = "*"
    }
}
