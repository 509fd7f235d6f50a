/*
 * Checks that ClassReporter sends loaded class names to Omega as tech_ability_coverage events in
 * chunks. It also keeps an MMKV record of the names it has sent, so a later call reports only the
 * new ones. The helpers pick out those events and unpack a chunk's payload. That payload is Base64
 * text of a gzipped, Java-serialized Set of class names.
 */
package sx;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class ClassReporterTest {

    private static List<Event> coverageEvents() {
        List<Event> out = new ArrayList<>();
        for (Event e : Omega.getEvents()) {
            if (e.getName().equals("tech_ability_coverage")) out.add(e);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> classesOf(Event e) throws Exception {
        byte[] zipped = Base64.decode((String) e.getParams().get("ability_coverage_class_info"), Base64.NO_WRAP);
        try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(zipped)))) {
            return (Set<String>) in.readObject();
        }
    }

    @Test
    public void loadedClassesAreReportedInChunksOfTwoThousandAndOnlyOnce() throws Exception {
        MMKV mmkv = MMKV.mmkvWithID("jvmti_coverage");
        List<String> classes = new ArrayList<>();
        for (int i = 0; i < 2001; i++) classes.add("a.C" + i);
        // Earlier events stay in Omega's list, so the count taken before the call marks where this
        // test's events begin.
        int before = coverageEvents().size();

        ClassReporter.INSTANCE.reportClassInfo(classes, mmkv);
        List<Event> sent = coverageEvents().subList(before, coverageEvents().size());
        // 2001 names make two events, 2000 in one and 1 in the other, and together they must equal
        // the input set.
        assertEquals(2, sent.size());
        Set<String> all = new HashSet<>(classesOf(sent.get(0)));
        all.addAll(classesOf(sent.get(1)));
        assertEquals(new HashSet<>(classes), all);

        classes.add("a.New");
        // The store already records the first 2001 names, so the repeat call must send one event
        // holding only a.New.
        ClassReporter.INSTANCE.reportClassInfo(classes, mmkv);
        List<Event> again = coverageEvents().subList(before + 2, coverageEvents().size());
        assertEquals(1, again.size());
        assertEquals(java.util.Collections.singleton("a.New"), classesOf(again.get(0)));
    }
}
