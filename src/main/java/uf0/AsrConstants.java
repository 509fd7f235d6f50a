/*
 * Holds the string keys used to pass ASR settings between caller and recognizer, and the integer
 * codes that say why an ASR session was closed.
 */
package uf0;

/**
 * 用于asr通信时需要的常量
 */


public class AsrConstants {
    /**
     * Each constant is a key name, not a setting; the quoted string is what is actually written
     * into and looked up from the parameters.
     */
    public static final String EXTRA_URL = "url"; //服务器url
    public static final String EXTRA_LANGUAGE = "language";
    public static final String EXTRA_SAMPLE = "sample"; //采样率
    public static final String EXTRA_SILENCE_TIMEOUT_MS = "silence_timeout_ms"; //识别之后的静音时间
    public static final String EXTRA_COLD_START_TIMEOUT_MS = "cold_start_timeout_ms"; //冷启动时长
    public static final String EXTRA_PID = "pid"; //product id
    public static final String EXTRA_APP_PARAM = "app_param";
    /**
     * The key text differs from the constant name, so lookups must go through this constant rather
     * than a guessed string.
     */
    public static final String EXTRA_SESSION_ID = "app_sessionid";
    public static final String EXTRA_CALLER = "caller";
    public static final String EXTRA_USE_ASR_PRE_ENV = "use_asr_pre_env";
    public static final String USE_WS = "use_ws"; //是否使用websocket长连接
    public static final String EXTRA_KEYWORDS = "keywords";
    public static final String EXTRA_NEW_ASR_URL = "asr_url"; //新的asr传过来的 url
    public static final String VAD_CONFIG = "vadConfig"; //新的vad 模型配置信息
    public static final String NEW_ASR_DOMAIN = "new_asr_domain";
    public static final String MIC_IS_USED = "useMic"; //麦克风是否被占用
    public static final String VAD_IS_ON = "vad_is_on"; //vad 是否做断句


    public static final String close_type = "type"; // 关闭 open asr的 type
    public static final String  app_version = "xtype"; // 业务方 版本信息
    public static final String  order_id = "order_id"; // 业务方 订单id
    /**
     * Values stored under close_type; 0, 1 and 2 must stay distinct so a receiver can tell the
     * close reasons apart.
     */
    public static final int type_endTime = 0;
    public static final int type_wakeUp = 1;
    public static final int type_other = 2;

}
