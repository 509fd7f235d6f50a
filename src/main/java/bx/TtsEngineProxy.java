/*
 * Delegates every TtsEngine call to whichever implementation the volatile engine field holds,
 * starting with an EmbeddedTtsEngine, so assigning another TtsEngine to that field redirects all
 * later calls. Each method goes through selectEngine, which logs a tag, mostly the native function
 * name, together with the current engine and then returns it. The class is used as a shared
 * instance via getInstance.
 */
package bx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

/**
 * Proxy for the embedded engine implementation
 * (thin interface).
 */
public class TtsEngineProxy implements TtsEngine {
	public static class Holder {
		public static final TtsEngineProxy instance = new TtsEngineProxy();
	}
	public TtsEngineProxy() {}
	public static TtsEngineProxy getInstance() {
		return Holder.instance;
	}

	public TtsEngine defaultEngine = new EmbeddedTtsEngine();
	public volatile TtsEngine engine = defaultEngine;

	@Override
	public String getVersion() {
		return selectEngine("getVersion").getVersion();
	}

	@Override
	public int setParam(long engine, int paramId, long value) {
		// Inside methods with a long engine parameter, that name means the native handle and
		// shadows the field. selectEngine still reads the field, so delegation is unaffected.
		return selectEngine("ddTTSSetParam").setParam(engine, paramId, value);
	}

	@Override
	public String getModelConfig(String configKey) {
		return selectEngine("getModelConfig").getModelConfig(configKey);
	}

	@Override
	public String getEncodeFormat() {
		return selectEngine("getEncodeFormat").getEncodeFormat();
	}

	@Override
	public String getModelType() {
		return selectEngine("getModelType").getModelType();
	}

	@Override
	public int refresh(long engine, String modelType, String cfgFile) {
		return selectEngine("refresh").refresh(engine, modelType, cfgFile);
	}

	/**
	 * Only logs the requested model type beside the current engine's own; it returns false for
	 * every input and changes nothing.
	 */
	public boolean checkModelType(String modelType) {
		final String key = "embedded engine modelType:";
		SpeechLogger.logD(key + modelType + ", last modelType:" + engine.getModelType());
		return false;
	}

	@Override
	public int checkModelMd5(String md5) {
		return selectEngine("checkModelMd5").checkModelMd5(md5);
	}

	@Override
	public int initEngine(String paramInfo, String dataDir, String loggerPath, long[] engine, String asrParamInfo) {
		return selectEngine("ddTTSEngineInitConfig").initEngine(paramInfo, dataDir, loggerPath, engine, asrParamInfo);
	}

	/**
	 * Reads the volatile field once per call, so a delegated call uses the engine current at that
	 * moment even if the field changes afterwards.
	 */
	public final TtsEngine selectEngine(final String tag) {
		SpeechLogger.logD(tag + " --> current embedded engine:" + engine);
		return engine;
	}

	@Override
	public int getSampleRateInHz() {
		return selectEngine("getSampleRateInHz").getSampleRateInHz();
	}

	@Override
	public int convertErrorCode(int originalError) {
		return selectEngine("convertEngineErrorToSDKError").convertErrorCode(originalError);
	}

	@Override
	public void setOnNewDataListener(OnNewDataListener listener) {
		selectEngine("setOnNewDataListener").setOnNewDataListener(listener);
	}

	@Override
	public int uninitEngine(long engine) {
		return selectEngine("ddTTSEngineUninit").uninitEngine(engine);
	}

	@Override
	public int synthesize(final long engine, final String text, final int synthMode) throws UnsupportedEncodingException {
		return selectEngine("ddTTSSynthesis").synthesize(engine, text, synthMode);
	}

	@Override
	public int doMainInit(String modelDir, long engine) {
		return selectEngine("ddDoMaininit").doMainInit(modelDir, engine);
	}

	@Override
	public int doMainUninit(long engine) {
		return selectEngine("ddDoMainUninit").doMainUninit(engine);
	}
}
