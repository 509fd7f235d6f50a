/*
 * Tests how verification steps open their pages and report back. CommonInterceptProcessor opens
 * AudioDetectActivity for an intercept of type 5. Steps looked up by alias through ServiceLoader
 * either open a native page or finish directly. Each outcome is checked both through the result
 * callback and through the last event recorded in Omega.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.security.diaudio.R;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceLoader;
import t1.BaseProcedure;
import t1.Procedure;
import tv.AudioDetectActivity;

@RunWith(RobolectricTestRunner.class)
public class VerificationProcedureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the most recently recorded event, and throws if none has been recorded.
     */
    private Event lastEvent() {
        List<Event> events = Omega.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void faceInterceptOpensTheLivenessPageAndLeavingItFailsTheVerification() {
        InterceptModel model = new InterceptModel();
        // Type 5 with a face session is expected to start the liveness page through the
        // application.
        model.setType(5);
        model.setOtherData(new InterceptModel.OtherData());
        model.getOtherData().setFaceSession("session-1");
        List<Boolean> results = new ArrayList<>();
        // The listener collects each Boolean that the processor delivers.
        CommonInterceptProcessor.intercept(new InterceptParam(model, null, results::add));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetectActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AudioDetectActivity> page = Robolectric.buildActivity(AudioDetectActivity.class, intent).setup();
        assertEquals("Put your face inside the circle", ((TextView) page.get().findViewById(R.id.onesdk_audio_detect_tip)).getText().toString());
        // Opening the page delivers no result yet.
        assertTrue(results.isEmpty());
        // Pressing back and destroying the page delivers false exactly once and records event "8"
        // with code 2.
        page.get().findViewById(R.id.audio_detect_back).performClick();
        page.pause().stop().destroy();
        assertEquals("[false]", results.toString());
        assertEquals("8", lastEvent().getName());
        assertEquals(2, lastEvent().getParams().get("code"));
    }

    @Test
    public void nativePageStepOpensTheScanPageAndGetsItsResult() {
        // The alias selects which registered step is returned.
        BaseProcedure step = (BaseProcedure) ServiceLoader.load(Procedure.class, "NATIVE_PAGE_PROCEDURE").get();
        List<Integer> codes = new ArrayList<>();
        // start returns true when the step opens a page.
        assertTrue(step.start(app, (code, result) -> codes.add(code)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureExtendActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<CaptureExtendActivity> page = Robolectric.buildActivity(CaptureExtendActivity.class, intent).setup();
        // Finishing without a result reports code 2 to the step and records event "-2".
        page.get().finish();
        page.pause().stop().destroy();
        assertEquals("[2]", codes.toString());
        assertEquals("-2", lastEvent().getName());
        // a page that ends again, or one opened by no step, reaches no step
        BaseProcedure.onPageResult(0, null);
        assertEquals("[2]", codes.toString());

        // a step without a native page opens nothing
        assertFalse(((BaseProcedure) ServiceLoader.load(Procedure.class, "H5_PAGE_PROCEDURE").get()).start(app, (code, result) -> codes.add(code)));
    }

    @Test
    public void flowPicksAStepByItsAliasAndTheStepTracksItsResult() throws Exception {
        // The step found by alias reports that same alias from getName.
        Procedure face = ServiceLoader.load(Procedure.class, "FACE_SDK_PROCEDURE").get();
        assertEquals("FACE_SDK_PROCEDURE", face.getName());
        // Counting first lets the checks look only at the events these finish calls add.
        int before = Omega.getEvents().size();
        // Each finish records one event. A JSON result is stored as its string form, and a null
        // result as the empty string.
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
