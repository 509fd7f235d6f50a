/*
 * Wraps either a Kotlin lambda or a Runnable so both run through one execute call, as the
 * Unit-returning counterpart of CallTask.
 */
package vt

import reporting.ErrorReporter

class RunnableTask {

    /**
     * Each constructor fills exactly one of task or job and sets the other to null.
     */
    private val task: Runnable?
    private val job: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.job = job
        task = null
    }

    constructor(job: Runnable) {
        this.task = job
        this.job = null
    }

    // Runs whichever of job or task was set; reports misuse otherwise.
    fun execute() {
        if (task != null || job != null) {
            if (task != null && job == null) {
                return task.run()
            }
            if (task == null && job != null) {
                return job()
            }
        }
        ErrorReporter.report("you must set job or task.")
    }

}
