/*
 * Defines the operations the synthesis layer needs from an engine: setup and teardown, parameter
 * and model queries, error-code translation, a listener for new audio data, and synthesis of a
 * text string. Most calls take a long engine handle, while initEngine takes the handle as a long
 * array.
 */
package bx;

import java.io.UnsupportedEncodingException;

/**
 * Engine interface definition.
 */
public interface TtsEngine {

    String getVersion();

    int setParam(long engine, int paramId, long value);

    String getModelConfig(String configKey);

    String getEncodeFormat();

    String getModelType();

    int refresh(long engineHandle, String modelType, String configFilePath);

    int checkModelMd5(String text);

    int initEngine(String paramInfo, String dataDir, String loggerPath, long[] engineHandle, String asrParamInfo);

    int getSampleRateInHz();

    int convertErrorCode(int errorCode);

    void setOnNewDataListener(OnNewDataListener listener);

    int uninitEngine(long engine);

    int synthesize(final long engine, final String text, final int synthMode) throws UnsupportedEncodingException;

    int doMainInit(String modelPath, long configHandle);

    int doMainUninit(long engine);

}
