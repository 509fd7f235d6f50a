package app.hybrid2

/*
 * Wraps a ReportControl and forwards every call to the delegate.
 */
class ReportControlWrapper(private val delegate: ReportControl) : ReportControl {
    /*
     * Sets whether to report the API data.
     */
    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    /*
     * Access the underlying API object.
     */
    override fun getUnderlyingObject(): Any? {
        // Returns the delegate's object, not this wrapper, so callers unwrapping through any
        // number of wrappers reach the real one.
        return delegate.getUnderlyingObject()
    }

    override fun setReportPending(report: Boolean) {
        delegate.setReportPending(report)
    }

    override fun setAllowReporting(allowReporting: Boolean) {
       delegate.setAllowReporting(allowReporting)
    }

}
