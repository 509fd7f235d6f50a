package bx;

/**
 * Parameters used by the engine interface.
 */
public class TtsConstants {

    /**
     * TTS engine parameters.
     */
    public static final int  TTS_PARAM_VOLUME   = 1;
    /**
     * Parameter ids are passed as paramId to TtsEngine.setParam. Values such as LANGUAGE_EN go in
     * its value argument.
     */
    public static final int  TTS_PARAM_SPEED    = 2;
    public static final int  TTS_PARAM_LANGUAGE = 3;

    /**
     * TTS engine language codes.
     */
    public static final int LANGUAGE_EN = 2;

    /**
     * Codes 6 and 8 are not defined here, so these values are not a contiguous range.
     */
    public static class ErrorCodes {
        public static final int TTS_ERR_NONE = 0; /** 没有错误 */
        public static final int TTS_ERR_BUSY = 1; /** TTS模块在忙 */
        public static final int TTS_ERR_UNINIT = 2; /** TTS未初始化 */
        public static final int TTS_ERR_MEMORY = 3; /** 内存分配失败 */
        public static final int TTS_ERR_PARMAM = 4; /** 输入参数错误 */
        public static final int TTS_ERR_RUN_TIME = 5; /** 运行过程失败 */
        public static final int TTS_ERR_TOO_MANY_TEXT = 7; /** text数组太多文字串 */
        public static final int TTS_ERR_NO_TEXT = 9; /** text 没有文字串 */
    }
}
