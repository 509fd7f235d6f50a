package player

/** What every audio player of the TTS engine does. */
interface PlayerControl {
    fun setStreamType(streamType: Int)

    fun play()

    fun pause()

    fun stop()

    fun release()
}

/** Told of a player's events. */
interface PlayerListener
