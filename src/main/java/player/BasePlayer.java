/*
 * Abstract base for players that holds shared playback flags, the synthesis engine, the listener
 * and the config. It maps pause and stop onto the deprecated pausePlayback and stopPlayback hooks
 * with fixed arguments.
 */
package player;

public abstract class BasePlayer implements PlayerControl {
    public static final int PLAYER_EVENT_WAIT_PACKAGE = 0;
    public static final int PLAYER_EVENT_STREAMING = 2;
    /**
     * This field is static, so setStreamType on any player changes the value that every BasePlayer
     * reads through getStreamType.
     */
    public static int streamType = 3;
    public synthesis.SynthesisEngine engine;
    public PlayerListener listener;
    public com.didi.speechsynthesizer.config.SynthesizerConfig config;
    public boolean stopped = false;
    public boolean paused = false;
    public boolean released = false;
    public boolean pending;
    public boolean finished = false;
    public boolean ready = false;
    public int sessionId;
    public volatile boolean running = false;

    public static int getStreamType() {
        return streamType;
    }

    @Override
    public void setStreamType(int streamType) {
        BasePlayer.streamType = streamType;
    }

    @Override
    public abstract void play();

    @Deprecated
    public void stopPlayback(boolean immediate, boolean discardUnprocessedSentences) {
    }

    @Deprecated
    public void pausePlayback(boolean finishCurrentSentence) {
    }

    /**
     * Delegates to the engine, which must be assigned before this is called.
     */
    public int getQueuedCount() {
        return this.engine.getQueuedCount();
    }

    @Override
    public void pause() {
        this.pausePlayback(true);
    }

    @Override
    public void stop() {
        this.stopPlayback(true, false);
    }
}
