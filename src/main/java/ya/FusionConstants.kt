/*
 * Holds shared compile-time constants: the cache directory name and size settings, header keys and
 * values that mark whether a response came from offline, network or cache, integer resource-type
 * codes, zip entry indices, broadcast and event names, a JavaScript metrics template, and
 * error-code strings. Callers compare against these values directly, so changing any value changes
 * what the other parts of the program match on.
 */
package ya

// Common
const val HYBRID_DIR = "fusioncache"
const val WEB_DELEGATE = "webDelegate"
const val WHITE_CHECKER = "whiteChecker"
const val WEB_ASSEMBLER = "webAssembler"
const val VERSION = 202206
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0F
const val MAX_SIZE_MULTIPLIER = 0.1F
const val MAX_DIR_LEN_M = 150

// Http Response Header
const val FUSION_UA = "FusionKit/2.0.0"
const val FUSION_HEADER_KEY = "fusion_source"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"

// Resource Type
const val DISK = 2
/**
 * Each resource type has a distinct integer; the numeric order differs from the declaration order,
 * since DISK is 2 and OFFLINE is 1.
 */
const val OFFLINE = 1
const val HTTP = 3
const val SYSTEM = 4
const val ACTIVE = 5

// Zip entry
const val ENTRY_COUNT = 2
/**
 * The metadata and body indices, 0 and 1, are the two valid positions within ENTRY_COUNT of 2.
 */
const val ENTRY_METADATA = 0
const val ENTRY_BODY = 1

//预加载
const val PRELOAD_TAG = "[PreLoadBackground]"
const val TRACE_ID_LENGTH = 11

const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
/**
 * The event types are strings "0" and "1", so they must be compared as strings, while the download
 * message code below is an int.
 */
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023


const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

/**
 * This is a format template with eight %s slots, filled in this order: load time, behavior id,
 * launch, net, brand, async load, login and prior-start states. The load time is inserted unquoted
 * as a JavaScript number, and the other seven go inside single quotes as strings. Each run
 * replaces window.FKMetrics with a new object.
 */
const val UPLOAD_JS = "javascript:(function () { \n" +
		"                             window.FKMetrics={}; \n" +
		"                              window.FKMetrics.webviewLoadTime = %s;\n" +
		"                               window.FKMetrics.behavior_id='%s'; \n" +
		"                               window.FKMetrics.launch_state='%s'; \n" +
		"                               window.FKMetrics.net_state='%s'; \n" +
		"                               window.FKMetrics.brand='%s'; \n" +
		"                               window.FKMetrics.async_load='%s'; \n" +
		"                               window.FKMetrics.login_state='%s'; \n" +
		"                               window.FKMetrics.prior_start_web='%s'; \n" +
		"                              })();"

//web请求敏感参数监控
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
//web敏感参数上报字段
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
/**
 * This value is an int, while the other monitor attribute constants are string keys.
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1

/**
 * Error codes are kept as strings rather than ints.
 */
const val ERROR_CODE_NO_INTERFACE = "400"
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
const val ERROR_CODE_CALLBACK = "402"
const val ERROR_CODE_NO_MODULE = "403"
