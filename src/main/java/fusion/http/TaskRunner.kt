package fusion.http

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** The web container's background runner: a task runs once, after the given delay, on its own thread. */
enum class TaskRunner {
    Instance;

    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "fusion-task").apply { isDaemon = true }
    }

    fun schedule(task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> = executor.schedule(task, delay, unit)
}
