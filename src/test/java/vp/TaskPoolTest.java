package vp;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.task.TextTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TaskPoolTest {

    /**
     * Texts are spoken one at a time through TtsPlayer. A higher priority breaks the text playing
     * and is spoken; a lower one is dropped while another plays.
     */
    @Test
    public void higherPriorityBreaksInLowerIsDropped() throws Exception {
        TaskPool pool = TaskPool.getInstance();
        TextTask first = new TextTask("前方两百米右转", Priority.NORMAL);
        pool.addTask(first);
        await(() -> pool.worker.getCurrentTask() == first);

        TextTask later = new TextTask("稍后播报", Priority.LOW);
        TextTask urgent = new TextTask("请减速慢行", Priority.HIGH);
        pool.addTask(later);
        pool.addTask(urgent);
        await(urgent::isSpoken);

        assertTrue(first.isCancelled());
        assertFalse(first.isSpoken());
        assertFalse(pool.getAllTasks().contains(later));
        assertFalse(later.isSpoken());
    }
}
