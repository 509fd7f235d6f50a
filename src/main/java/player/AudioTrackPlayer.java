/*
 * Streams mono 16-bit PCM to an Android AudioTrack in stream mode and wraps its play, pause, stop
 * and release calls. The constructors build the track from a stream type. setAttributes or
 * setDefaultAttributes later tear that track down and rebuild it from AudioAttributes, using the
 * stored stream type and sample rate. Position callbacks from whichever track is current go to the
 * listener given to setListener, and writeAudio pushes caller buffers into that track.
 */
package player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class AudioTrackPlayer implements PlayerControl {
    public int bufferSize;
    public AudioTrack audioTrack;
    public final int minBufferSize = 6240;
    public AudioTrack.OnPlaybackPositionUpdateListener listener;
    public int sampleRate = 16000;
    public final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    public final int encoding = AudioFormat.ENCODING_PCM_16BIT;
    public int streamType;
    public AudioAttributes attributes;

    public AudioTrackPlayer(int streamType) {
        this.initTrack(streamType, this.sampleRate);
    }

    public AudioTrackPlayer(int streamType, int sampleRateInHz) {
        this.initTrack(streamType, sampleRateInHz);
    }

    @Override
    public void setStreamType(int streamType) {
    }

    public void setDefaultAttributes() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        this.setAttributes(attributes);
    }

    /**
     * Stores the rate and stream type for later rebuilds, sizes the buffer and creates a new
     * track. It overwrites audioTrack without releasing it, which is why setAttributes releases
     * the old track before calling here.
     */
    public final void initTrack(int streamType, int sampleRateInHz) {
        this.sampleRate = sampleRateInHz;
        this.streamType = streamType;
        String msg = "   streamType : " + streamType + ", sampleRateInHz:" + sampleRateInHz;
        this.bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        SpeechLogger.logD("min buffer size = " + this.bufferSize);
        // Use at least 6240 bytes, then double it
        this.bufferSize = 6240 < this.bufferSize ? this.bufferSize : 6240;
        SpeechLogger.logV("buffer size = " + this.bufferSize);
        // For example, a platform minimum of 1280 bytes becomes 6240 and then 12480, while a
        // minimum of 8000 stays 8000 and then becomes 16000.
        this.bufferSize *= 2;
        // Attributes are still null while a constructor runs, so the first track always uses the
        // stream-type constructor. Only a rebuild through setAttributes takes this branch.
        if (this.attributes != null) {
            AudioFormat mAudioFormat = new AudioFormat.Builder()
                    .setSampleRate(sampleRateInHz)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .build();
            this.audioTrack = new AudioTrack(this.attributes, mAudioFormat, this.bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            this.audioTrack = new AudioTrack(streamType, sampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
        }

        // The callback reads the listener field on each event, so setListener works whether it is
        // called before or after the track is built.
        this.audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                if (AudioTrackPlayer.this.listener != null) {
                    AudioTrackPlayer.this.listener.onMarkerReached(audioTrack);
                }

            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
                if (AudioTrackPlayer.this.listener != null) {
                    AudioTrackPlayer.this.listener.onPeriodicNotification(audioTrack);
                }

            }
        });
    }

    /**
     * Returns the count from AudioTrack.write, which can be negative on error, or 0 when there is
     * no track or the write throws. It is synchronized with setAttributes so a write never runs
     * against a track that is being released and rebuilt.
     */
    public synchronized int writeAudio(byte[] buffer) {
        try {
            if (this.audioTrack != null) {
                return this.audioTrack.write(buffer, 0, buffer.length);
            }
        } catch (Exception ignored) {
        }
        return 0;

    }

    public void setListener(AudioTrack.OnPlaybackPositionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Each call discards the current track, along with its queued audio and play state, and builds
     * a fresh one, so play must be called again afterwards.
     */
    public synchronized void setAttributes(AudioAttributes attributes) {
        SpeechLogger.logD("setAudioAttributes: " + attributes);
        this.attributes = attributes;
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }

        this.initTrack(this.streamType, this.sampleRate);
    }

    @Override
    public void pause() {
        if (this.audioTrack != null && this.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            this.audioTrack.pause();
        }

    }

    @Override
    public void play() {
        if (this.audioTrack != null && this.audioTrack.getState() == AudioTrack.STATE_INITIALIZED && this.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            this.audioTrack.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }

    }

    @Override
    public void release() {
        if (this.audioTrack != null && this.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            this.audioTrack.release();
        }

        // The field is cleared even when the track was not initialized. After that, the control
        // calls do nothing and writeAudio returns 0 until setAttributes builds a new track.
        this.audioTrack = null;
    }

    @Override
    public void stop() {
        if (this.audioTrack != null && this.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            this.audioTrack.stop();
        }

    }
}
