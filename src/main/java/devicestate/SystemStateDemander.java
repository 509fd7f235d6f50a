package devicestate;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * The media volume and the screen brightness (0 to 255), read and changed for the voice assistant.
 * A level that can't be read is -1; a change that can't be made returns false.
 */
public class SystemStateDemander {
    private static final int BRIGHTNESS_MAX = 255;
    private static final int BRIGHTNESS_STEP = 25;

    private final Context context;
    private final AudioManager audio;

    public SystemStateDemander(Context context) {
        this.context = context;
        this.audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume() {
        return audio == null ? -1 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audio == null ? -1 : audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public boolean volumeUp() {
        return setVolume(getVolume() + 1);
    }

    public boolean volumeDown() {
        return setVolume(getVolume() - 1);
    }

    public boolean volumeMax() {
        return setVolume(getMaxVolume());
    }

    public boolean volumeMin() {
        return setVolume(0);
    }

    private boolean setVolume(int volume) {
        if (audio == null || getVolume() < 0 || volume < 0 || volume > getMaxVolume()) return false;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        return getVolume() == volume;
    }

    public int getBrightness() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    public boolean brightnessUp() {
        return setBrightness(Math.min(BRIGHTNESS_MAX, getBrightness() + BRIGHTNESS_STEP));
    }

    public boolean brightnessDown() {
        return setBrightness(Math.max(0, getBrightness() - BRIGHTNESS_STEP));
    }

    public boolean brightnessMax() {
        return setBrightness(BRIGHTNESS_MAX);
    }

    public boolean brightnessMin() {
        return setBrightness(0);
    }

    /** Needs the permission to write system settings, which the driver grants in the system's settings. */
    private boolean setBrightness(int value) {
        if (getBrightness() < 0 || !Settings.System.canWrite(context)) return false;
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }
}
