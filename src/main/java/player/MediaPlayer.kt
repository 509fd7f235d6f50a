/*
 * Declares a playback contract with no state or logic of its own. Implementations report status
 * such as buffering, paused or released, take transport commands from start to release, and
 * control volume, speed and position, with any required call order left to them.
 */
package player

interface MediaPlayer {
    fun getBufferPercentage(): Int
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getMaxVolume(): Int
    fun getTcpSpeed(): Long
    fun getVolume(): Int
    fun clear()
    fun flush()
    fun isBuffering(): Boolean
    fun isCompleted(): Boolean
    fun isEnded(): Boolean
    fun isLoading(): Boolean
    fun isLooping(): Boolean
    fun isMuted(): Boolean
    fun isPaused(): Boolean
    fun isReady(): Boolean
    fun isSeeking(): Boolean
    fun isPlaying(): Boolean
    fun isStopped(): Boolean
    fun pause()
    fun release()
    fun reset()
    fun resume(continueFromLastPosition: Boolean)
    fun scaleSpeed(speed: Float): Float
    fun seekTo(pos: Long)
    /**
     * Both arguments are nullable, so a caller may pass no URL or no headers.
     */
    fun setDataSource(url: String?, headers: Map<String, String>?)
    fun setPosition(position: Long)
    fun isPrepared(): Boolean
    fun isPlayable(): Boolean
    fun isReleased(): Boolean
    fun setSpeed(speed: Float)
    fun setVolume(volume: Int)
    fun start()
    fun stop()
}
