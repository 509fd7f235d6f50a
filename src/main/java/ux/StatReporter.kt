package ux

/**
 * Sink for statistic events; each event is a key plus its attributes.
 */
interface StatReporter {
    /**
     * Report statistic info
     *
     * @param key event key
     * @param info event attributes
     */
    fun report(key: String, info: Map<String, Any>)
}
