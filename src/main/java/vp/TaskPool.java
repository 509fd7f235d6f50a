/*
 * Filters speech tasks before they reach a priority queue that a single TaskWorker thread drains.
 * addTask checks that the pool is running and the priority is valid, stamps a sequence number and
 * hands off to enqueue. enqueue compares the new task with the one the worker is playing and,
 * through PRIORITY_TABLE, queues it, cancels the current task first, or drops it. Text tasks also
 * get a timeout sized to their text. Cancelled queued tasks are left in place for the worker to
 * discard when it takes them.
 */
package vp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tp.TtsLog;

/**
 * <ul>
 * <li>Description:  任务池，队列之前的数据筛选判断，最终是否添加进队列</li>
 * </ul>
 */
public final class TaskPool {
    public static final int DEFAULT_TIMEOUT_MILLIS = 30000;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final float DEFAULT_CHAR_DURATION = 0.6f;
    /**
     * Seconds per character for text timeouts. It is static and mutable, so a change affects every
     * later text task in the process.
     */
    public static float charDuration = DEFAULT_CHAR_DURATION;
    /**
     * Created on class initialization, and the constructor starts the worker thread at that
     * moment.
     */
    public static final TaskPool INSTANCE = new TaskPool();
    public static TaskPool getInstance() {
        return INSTANCE;
    }

    /**
     * 新任务与当前任务的优先级状态：行表示优先级比较结果（0相同，1新任务更高，2新任务更低），列表示新任务的优先级值
     * 结果为1时中断当前任务并进入队列，为0时进入队列，为-1时丢弃
     */
    public static final int[][] PRIORITY_TABLE = {{1,0,1,0,0},{1,1,1,1,1},{-1,0,-1,0,0}};

    /**
     * 添加 序列位置，防止任务位置同级之间变化造成播报顺序错乱
     */
    public final AtomicInteger sequence = new AtomicInteger();

    public final int nextSequence() {
        return sequence.incrementAndGet();
    }

    /**
     * 提供外部过滤条件查询任务
     */
    public interface TaskFilter {
        /**
         * 是否匹配
         */
        boolean matches(Task<?, ?> task);
    }

    /**
     * 任务队列
     */
    public final PriorityBlockingQueue<Task<?, ?>> taskQueue = new PriorityBlockingQueue<>();


    public TaskWorker worker;

    /**
     * Becomes true only after the worker thread starts; while it is false, addTask rejects every
     * task.
     */
    public boolean started = false;

    public TaskPool() {
        startWorker();
    }

    @Nullable
    public <I, O> Task<I, O> addTask(Task<I, O> task) {
        // When the worker is not running, startWorker first calls stop. That clears the queue and
        // resets the sequence, so tasks still waiting are lost before this one is added.
        if (!isWorkerAlive()) {
            startWorker();
        }
        if (task == null) {
            return null;
        }
        if (!started) {
            return null;
        }

        // A task whose priority equals Priority.INVALID is rejected with null, just like a null
        // task or a stopped pool.
        if (task.getPriority().getValue() == Priority.INVALID.getValue()) {
            return null;
        }
        // The sequence number is taken only after the checks, so rejected tasks use no number.
        task.setTaskPool(this);
        task.setSequence(nextSequence());
        return enqueue(task);
    }

    public List<Task<?, ?>> findTasks(TaskFilter filter) {
        List<Task<?, ?>> out = new LinkedList<>();
        synchronized (this.taskQueue) {
            for (Task<?, ?> task : this.taskQueue) {
                if (filter.matches(task)) {
                    out.add(task);
                }
            }
        }
        return out;
    }

    public final boolean isWorkerAlive() {
        if (this.worker == null || !this.worker.isRunning()) {
            TtsLog.info("TaskPool:"+"  restart thread");
            return false;
        }
        return true;
    }

    public void cancelAll() {
        TtsLog.info("TaskPool"+" stop all task");
        // A null filter cancels whatever the worker is playing; clearing the queue afterwards
        // removes everything still waiting.
        breakCurrent(null);
        for (Task<?, ?> task : this.taskQueue) {
            if (!TextUtils.isEmpty(task.getName())) {
                if (task instanceof TextTask) {
                }
            }
        }
        this.taskQueue.clear();
    }

    public synchronized void stop() {
        // Once this is false, addTask returns null until startWorker succeeds again.
        this.started = false;
        if (this.worker != null) {
            worker.requestStop();
        }
        this.taskQueue.clear();
        // Numbering restarts at 1 for the next added task.
        this.sequence.set(0);
        TtsLog.info("TaskPool: stop thread");
    }

    public final <I, O> Task<I, O> enqueue(Task<I, O> task) {
        int status = 0;
        // Without a current task the status stays 0, so the task is queued directly.
        Task<?, ?> currentTask = this.worker.getCurrentTask();
        if (currentTask != null) {
            Priority priority = task.getPriority();
            Priority currPriority = currentTask.getPriority();
            if (priority.getValue() > currPriority.getValue()) {
                //break
                status = 1;
            }else if (priority.getValue() == currPriority.getValue()){
                status = 0;
            }else{
                status = 2;
            }
            // Example: a current priority of 3 and a new priority of 1 select row 2, and
            // PRIORITY_TABLE[2][1] is 0, so the task is queued without interrupting. A new
            // priority of 2 gives -1 and the task is not queued. Only priority values 0 to 4 index
            // the table; any other value throws.
            status = PRIORITY_TABLE[status][task.getPriority().getValue()];
            TtsLog.info("TaskPool"+" currentTaskPriority:"+currPriority+", taskPriority:"+priority+"，状态 "+status+"， size "+this.taskQueue.size());
            if (status == 1) {
                //break
                TtsLog.info("TaskPool: data break");
                currentTask.cancel();
                this.taskQueue.add(task);
            }
            // A dropped task is still returned and still gets a timeout below, but it never enters
            // the queue.
            if (status == -1){
                TtsLog.info("TaskPool: data throw");
            }
        }

        if (status == 0){
            this.taskQueue.add(task);
        }
        /**
         * 增加超时处理
         */
        if (task instanceof TextTask) {
            String content = ((TextTask) task).getText();
            // The 30000 / 1000 = 30 second default is used only when the text is null. Otherwise
            // the seconds are ceil(length × charDuration), so 10 characters give ceil(6.0) = 6 and
            // a 6000 ms timeout.
            double millis = (double) DEFAULT_TIMEOUT_MILLIS / MILLIS_PER_SECOND;
            if (content != null) {
                millis = Math.ceil(content.length() * charDuration);
            }
            task.setTimeout((long) (MILLIS_PER_SECOND * millis), TimeUnit.MILLISECONDS);
        }
        return task;
    }

    /**
     * 通过查找动作合集内的动作对象来过滤动作
     *
     * @param tag 查找动作的标志
     * @return 返回所有已查找到的Action
     */
    public List<Task<?, ?>> findTasksByTag(final Object tag) {

        return findTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                // task.hashCode() is boxed to an Integer, so only an Integer tag with the same
                // value matches; a Long or String tag never does.
                return objectsEqual(task.hashCode(), tag);
            }
        });
    }

    /**
     * 中断满足过滤条件的action：优先中断当前正在执行的，否则中断队列中的
     */
    public void removeTasks(TaskFilter filter) {
        synchronized (this.taskQueue) {
            // If the running task matches, only it is cancelled and queued tasks are untouched.
            // Otherwise every matching queued task is cancelled but stays queued until the worker
            // takes and discards it. A null filter does nothing.
            if (filter != null && !breakCurrent(filter)) {
                for (Task<?, ?> task : this.taskQueue) {
                    if (filter.matches(task)) {
                        task.cancel();
                    }
                }
            }
        }
    }

    /**
     * 删除满足条件但正在执行的任务
     */
    public final boolean breakCurrent(TaskFilter filter) {
        // A null filter matches any current task, and cancelAll relies on this.
        Task<?, ?> current = this.worker != null ? this.worker.getCurrentTask() : null;
        if (current != null && (filter == null || filter.matches(current))) {
            current.cancel();
            return true;
        }
        return false;
    }

    public final synchronized void startWorker() {
        // stop runs first, so any existing worker is asked to stop and the queue and sequence are
        // reset before the new thread starts. On failure stop runs again and started stays false.
        stop();
        try {
            this.worker = new TaskWorker(taskQueue);
            this.worker.start();
            this.started = true;

        } catch (Exception e) {
            TtsLog.error("TaskPool: failed to start thread. ", e);
            stop();
        }
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public void cancelByTag(final Object tag) {
        TtsLog.info("TaskPool"+" stop by tag "+ tag);
        removeTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                // A null tag matches nothing; like findTasksByTag, the comparison is against the
                // boxed hashCode.
                if (tag != null) {
                    return objectsEqual(tag, task.hashCode());
                }
                return false;
            }
        });
    }

    public List<Task<?, ?>> getAllTasks() {
        return findTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return true;
            }
        });
    }
}
