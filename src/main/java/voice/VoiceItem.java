package voice;

/** One thing for navigation to say: a text, or a sound file. */
public class VoiceItem {
    public int priority;
    public String text;
    public String soundFile;
    public String extra;

    public VoiceItem(String text) {
        this(0, text, null, null);
    }

    public VoiceItem(int priority, String text, String soundFile, String extra) {
        this.priority = priority;
        this.text = text;
        this.soundFile = soundFile;
        this.extra = extra;
    }
}
