/*
 * Implements TtsEngine by forwarding each call to static methods of EmbeddedSynthesizerEngine,
 * adding only Java-side conversions. Strings for init become zero-terminated byte arrays, and text
 * for synthesis is encoded as GBK. The model type, the encoding and the 16000 Hz sample rate are
 * fixed constants. Methods that take a long engine handle pass it through unchanged, and
 * synthesized audio reaches callers through the listener registered on the native class.
 */
package bx;

import android.text.TextUtils;

import badcase.BadCaseReplacer;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

/**
 * Embedded engine implementation.
 */
public class EmbeddedTtsEngine implements TtsEngine {
	/**
	 * Charset name returned by getEncodeFormat and used by synthesize to turn text into bytes.
	 */
	public static final String FORMAT = "gbk";

	/**
	 * Rewrites text using a replacement list read from a remote toggle. BadCaseReplacer runs only
	 * when the fixed toggle is allowed and its experiment's mandarinBadCaseList parameter is
	 * non-empty; otherwise the input comes back as is.
	 */
	public static String applyBadCaseList(String originalText) {
		String badCastKey = "Android_tts_badcase_171115_share_toggle";
		SpeechLogger.logD("badCastKey = " + badCastKey);
		IToggle toggle = Apollo.getToggle(badCastKey);
		if (toggle.allow()) {
			IExperiment experiment = toggle.getExperiment();
			String badCastList = experiment.getParam("mandarinBadCaseList", "");
			if (!TextUtils.isEmpty(badCastList)) {
				originalText = BadCaseReplacer.replace(badCastList, originalText);
			}
		}
		return originalText;
	}

	@Override
	public String getVersion() {
		final String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
		SpeechLogger.logD(getModelType(), "当前版本:" + version);
		return version;
	}

	@Override
	public int setParam(long engine, int paramId, long value) {
		return EmbeddedSynthesizerEngine.ddTTSSetParam(engine, paramId, value);
	}

	@Override
	public String getModelConfig(String configKey) {
		return EmbeddedSynthesizerEngine.getModelConfig(configKey);
	}

	@Override
	public String getEncodeFormat() {
		return FORMAT;
	}

	@Override
	public String getModelType() {
		return "tts_hts";
	}

	/**
	 * Converts the string to a zero-terminated byte array for the native engine.
	 */
	public final byte[] toCStringBytes(String origin) {
		byte[] bytes;
		if (origin == null) {
			origin = "";
		}
		// Uses the platform default charset, not FORMAT. A null input becomes an empty string, so
		// the result is then the single byte 0. For "ab" the result is three bytes: 'a', 'b', 0.
		bytes = origin.getBytes();
		byte[] b_space    = {0};
		int originLen = bytes.length;
		int desLen    = originLen + b_space.length;
		byte[] dest = new byte[desLen];
		System.arraycopy(bytes, 0, dest, 0, originLen);
		System.arraycopy(b_space, 0, dest, originLen, b_space.length);
		return dest;
	}

	@Override
	public int refresh(long engine, String modelType, String cfgFile) {
		return EmbeddedSynthesizerEngine.refresh(engine, modelType);
	}

	@Override
	public int checkModelMd5(String md5) {
		return EmbeddedSynthesizerEngine.checkModelMd5(md5);
	}

	@Override
	public int initEngine(String paramInfo, String dataDir, String loggerPath, long[] engine, String asrParamInfo) {
		return EmbeddedSynthesizerEngine.ddTTSEngineInit(
			toCStringBytes(paramInfo),
			toCStringBytes(dataDir),
			engine);
	}

	@Override
	public int getSampleRateInHz() {
		return 16000;
	}

	@Override
	public int convertErrorCode(int originalError) {
		return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(originalError);
	}

	@Override
	public void setOnNewDataListener(OnNewDataListener listener) {
		EmbeddedSynthesizerEngine.setOnNewDataListener(listener);
	}

	@Override
	public int uninitEngine(long engine) {
		return EmbeddedSynthesizerEngine.ddTTSEngineUninit(engine);
	}

	@Override
	public int synthesize(final long engine, final String text, final int synthMode) throws UnsupportedEncodingException {
		// The length argument is the byte count after GBK encoding, not the character count, so a
		// two-character Chinese string passes 4.
		return EmbeddedSynthesizerEngine.ddTTSSynthesis(
				engine,
				text.getBytes(getEncodeFormat()),
				text.getBytes(getEncodeFormat()).length,
				synthMode);
	}

	@Override
	public int doMainInit(String modelDir, long engine) {
		return EmbeddedSynthesizerEngine.ddDoMaininit(modelDir, engine);
	}

	@Override
	public int doMainUninit(long engine) {
		return EmbeddedSynthesizerEngine.ddDoMainUninit(engine);
	}
}
