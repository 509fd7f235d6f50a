/*
 * Holds the current model type, speed, volume and speaker type as shared strings in a single
 * instance reached through getInstance, whose holder class creates it on first use. Setters
 * overwrite a value and log it. The OrDefault readers fill a still-null value with the given
 * default and keep it.
 */
package bx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class ModelSettings {
    public static class Holder {
        public static final ModelSettings instance = new ModelSettings();
    }
    public ModelSettings() {}
    public static ModelSettings getInstance() {
        return Holder.instance;
    }

    /** Model type**/
    public volatile String modelType;
    /** Speed**/
    public volatile String speed;
    /** Volume**/
    public volatile String volume;
    /** Speaker type**/
    public volatile String speakerType;

    public void setVolume(String volume) {
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }
    public void setModelType(String modelType) {
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);
    }
    public void setSpeed(String speed) {
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }
    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);
    }

    /**
     * The default is stored, not just returned: volumeOrDefault("5") on a null volume sets it to
     * "5", and a later volumeOrDefault("9") still yields "5". A null default leaves the field
     * null.
     */
    public String volumeOrDefault(String defaultValue) {
        if (this.volume == null) {
            this.volume = defaultValue;
        }
        return this.volume;
    }
    public String speedOrDefault(String defaultValue) {
        if (this.speed == null) {
            this.speed = defaultValue;
        }
        return this.speed;
    }
    public String modelTypeOrDefault(String defaultValue) {
        if (this.modelType == null) {
            this.modelType = defaultValue;
        }
        return this.modelType;
    }
    public String speakerTypeOrDefault(String defaultValue) {
        if (this.speakerType == null) {
            this.speakerType = defaultValue;
        }
        return this.speakerType;
    }
}
