/*
 * Wraps either a Kotlin lambda or a Callable producing a T, so callers run both through one
 * execute call that returns the result.
 */
package vt

import reporting.ErrorReporter
import java.util.concurrent.Callable

class CallTask<T> {

    /**
     * Each constructor sets one of task or job and leaves the other null.
     */
    private val task: Callable<T>?
    private val job: (() -> T)?

    constructor(job: () -> T) {
        this.job = job
        task = null
    }

    constructor(job: Callable<T>) {
        this.task = job
        this.job = null
    }

    // Runs whichever of job or task was set; reports misuse and returns null otherwise.
    fun execute(): T? {
        if (task != null || job != null) {
            if (task == null && job != null) {
                return job()
            }
            if (task != null && job == null) {
                return task.call()
            }
        }
        ErrorReporter.report("you must set job or task on Call.")
        return null
    }
}
