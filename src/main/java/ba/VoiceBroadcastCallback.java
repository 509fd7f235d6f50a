/*
 * Delivers a VoiceBroadcastInfo whose type defaults to -1, matching none of the three type
 * constants 0 to 2, with both speed fields defaulting to zero.
 */
package ba;

public interface VoiceBroadcastCallback {
    void onVoiceBroadcast(VoiceBroadcastInfo info);

    class VoiceBroadcastInfo {
        public static final int sVoiceDengDeng = 2;
        public static final int sVoiceElectronic = 0;
        public static final int sVoiceRoute = 1;
        public int type = -1;
        public int limitSpeed = 0;
        public float currentSpeed = 0;
    }
}
