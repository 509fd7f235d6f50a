package synthesis

/** The synthesis engine that feeds a player: how many sentences wait to be synthesized. */
interface SynthesisEngine {
    fun getQueuedCount(): Int
}
