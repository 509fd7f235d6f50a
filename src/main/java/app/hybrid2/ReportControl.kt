package app.hybrid2

/** Controls whether the engine reports a page error. */
interface ReportControl {
    fun setReport(report: Boolean)
    fun getUnderlyingObject(): Any?
    fun setReportPending(report: Boolean)
    fun setAllowReporting(allowReporting: Boolean)
}
