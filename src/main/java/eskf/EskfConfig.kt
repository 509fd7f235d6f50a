package eskf

/** ESKF (dead-reckoning filter) settings. */
object EskfConfig {
    /** Use the reduced-state filter; off unless set. */
    @JvmField
    var isNeedUseEskfMinSystem: Boolean = false
}
