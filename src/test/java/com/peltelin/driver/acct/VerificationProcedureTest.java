package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import spi.ServiceLoader;
import t1.Procedure;

@RunWith(RobolectricTestRunner.class)
public class VerificationProcedureTest {

    @Test
    public void flowPicksAStepByItsAliasAndTheStepTracksItsResult() throws Exception {
        Procedure face = ServiceLoader.load(Procedure.class, "FACE_SDK_PROCEDURE").get();
        assertEquals("FACE_SDK_PROCEDURE", face.getName());
        int before = Omega.getEvents().size();
        face.finish(3, new JSONObject().put("pass", false));
        face.finish(4, null);
        List<Event> events = Omega.getEvents();
        assertEquals(before + 2, events.size());
        assertEquals("8", events.get(before).getName());
        assertEquals("{\"pass\":false}", events.get(before).getParams().get("result"));
        assertEquals(4, events.get(before + 1).getParams().get("code"));
        assertEquals("", events.get(before + 1).getParams().get("result"));
    }
}
