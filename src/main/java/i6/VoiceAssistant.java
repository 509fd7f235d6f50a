/*
 * Connects the speech client library to a VoiceAssistantListener. The constructor gets a client
 * named "mapClient" and builds a DriverSpeechListener that turns numeric event codes into listener
 * callbacks. start and startAsr pass that listener along with a parameter map that carries user
 * and city ids, and they turn off the microphone while outer recording is active. cancel, stop and
 * release pass straight through to the client. If getting the client throws, the exception is
 * caught and client stays null, so every later operation does nothing.
 */
package i6;

import android.content.Context;
import android.content.Intent;

import com.didi.map.sdk.assistant.recordsource.RecordSourceManager;
import com.xiaoju.didispeech.client.DriverSpeechListener;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import h6.SpeechEnv;
import t5.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VoiceAssistant extends NullVoiceControl {

    public static final String TAG = "DidiVoiceAssistant";

    public AssistantClient client;
    public DriverSpeechListener speechListener;


    /**
     * The context is used only to get the application context for DriverSpeechServer.
     */
    public VoiceAssistant(Context selft, final VoiceAssistantListener listener) {
        try {
            client = DriverSpeechServer.getInstance(selft.getApplicationContext()).createClient("mapClient");
            speechListener = new DriverSpeechListener() {

                
@Override
                public Intent configCallBack() {
                    // The pid extra is set to one of two fixed values depending on
                    // SpeechEnv.useAlternatePid. app_param is always an empty JSON object string.
                    Intent intent = new Intent();
                    if (SpeechEnv.useAlternatePid()) {
                        intent.putExtra("pid", 27001);
                    } else {
                        intent.putExtra("pid", 27000);
                    }
                    intent.putExtra("app_param", new JSONObject().toString());
                    return intent;
                }

                
@Override
                public void onEventStatusChange(int eventType, Object data) {
                    // Codes not listed here are ignored, and onText is never called from this
                    // switch. Each case checks that the listener is not null before calling it.
                    switch (eventType) {
                        case 1001:
                            if (null != listener) {
                                Logger.getInstance().info(TAG, "Asr_Status_Ready: 1001");
                                listener.onReady();
                            }
                            break;
                        case 1007:
                            if (null != listener) {
                                Logger.getInstance().info(TAG, "Asr_Status_Results: 1007");
                                listener.onFinalResult(data);
                            }
                            break;

                        case 1003:
                            if (null != listener) {
                                // The cast unboxes data, so data must be a Float; any other type
                                // throws ClassCastException.
                                listener.onVolumeChanged((float) data);
                            }
                            break;
                        case 1005:
                            if (null != listener) {
                                Logger.getInstance().info(TAG, "Asr_Status_Record_End: 1005");
                                listener.onRecordEnd();
                            }
                            break;
                        case 2002:
                            if (null != listener) {
                                listener.onWakeUp();
                            }
                            break;

                        case 1006:
                            if (null != listener) {
                                listener.onResult(data);
                            }
                            break;
                    }
                }

                
@Override
                public void onError(int errCode, Object data) {
                    // Only the error code goes to the listener; data is dropped.
                    if (null != listener) {
                        listener.onError(errCode);
                    }
                }
            };

        } catch (Exception e) {
        }
    }

    
@Override
    public void cancel() {
        if (null != client) {
            Logger.getInstance().info(TAG, "cancelVA");
            client.cancel();
        }
    }

    /**
     * Writes uid and urbo straight into the caller's map, replacing any values already there under
     * those keys.
     */
    public final void addUserInfo(Map param) {
        if (param == null) {
            return;
        }
        param.put("uid", sc0.UserManager.getInstance().getUserInfo().getUserId());
        param.put("urbo", sc0.UserManager.getInstance().getUserInfo().getCityId());
    }


    
@Override
    public void stop() {
        if (null != client) {
            Logger.getInstance().info(TAG, "stopVA");
            client.stop();
        }
    }


    
@Override
    public void start(Map param) {
        if (null != client) {
            if (param == null) {
                // A map from the caller is changed in place; a new HashMap is created only when
                // none is given.
                param = new HashMap();
            }
            addUserInfo(param);
            // Outer recording is checked again on every start rather than stored, so each session
            // follows the current recording state.
            boolean outerrecording = RecordSourceManager.isOuterRecording();
            Logger.getInstance().info(TAG, "startVA outerrecording=" + outerrecording);
            // useMic is added only as false; when there is no outer recording the key is left as
            // the caller set it.
            if (outerrecording) {
                param.put("useMic", false);
            }
            client.start(speechListener, param);
        }
    }


    
@Override
    public void release() {
        if (null != client) {
            Logger.getInstance().info(TAG, "unInitVA");
            client.release();
        }
    }


    
@Override
    public void startAsr(Map param) {
        if (null != client) {
            if (param == null) {
                param = new HashMap();
            }
            addUserInfo(param);
            boolean outerrecording = RecordSourceManager.isOuterRecording();
            // Same map preparation as start, but the log line is written after useMic is set and
            // the session goes through client.startAsr.
            if (outerrecording) {
                param.put("useMic", false);
            }
            Logger.getInstance().info(TAG, "wakeUpVA outerrecording=" + outerrecording);
            client.startAsr(speechListener, param);
        }
    }
}
