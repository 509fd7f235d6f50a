/*
 * Checks the step bookkeeping behind detection. StepTracker counts per-step outcomes and reports a
 * summary through BuryPoint.r0, and a FrameProcessor hands its result to the DetectionSession set
 * as its tracker. The anonymous BuryPoint flattens each report into one string, so a test can
 * compare whole reports in order.
 */
package com.peltelin.driver.acct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DetectionSession;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.ResultCode;
import we.FrameProcessor;
import we.StepTracker;

public class DetectionStepsTest {
    /**
     * Holds one entry per r0 call, in call order.
     */
    private final List<String> reports = new ArrayList<>();
    private final BuryPoint buryPoint = new BuryPoint() {
        @Override
        public void r0(int code, String message, int type, long startTime, long endTime, RandomPositionParam param,
                       Map<String, Integer> counts, String result, int fallbackStep, int hasNoFace, int hasMultipleFaces, int stepResult) {
            reports.add(code + " " + result + " noFace=" + counts.get("noFaceCount") + " fallback=" + fallbackStep + " step=" + stepResult);
        }
    };

    @Test
    public void stepsAreCountedAndTheOutcomeReportedOnce() {
        // The same tracker object is reused across all three begin calls below.
        StepTracker tracker = StepTracker.getInstance();
        tracker.begin(1, true, null, buryPoint);
        tracker.onStep(1);
        tracker.onStep(0);
        tracker.onStep(0);
        // Only the first report after a begin is kept. The SUCCESS report right after it adds
        // nothing, as the single-entry list below shows.
        tracker.report(ResultCode.DETECT_FAIL, null);
        tracker.report(ResultCode.SUCCESS, null);
        // The two onStep(0) calls give noFace=2. fallback is -1 when no fallback step was
        // recorded.
        assertEquals("[1 fail noFace=2 fallback=-1 step=1]", reports.toString());

        tracker.begin(1, true, null, buryPoint);
        // recordFallbackStep(4) shows up as fallback=8, and the result reads "fallback" even
        // though the code passed is SUCCESS.
        tracker.recordFallbackStep(4);
        tracker.report(ResultCode.SUCCESS, null);
        tracker.begin(1, true, null, buryPoint);
        tracker.report(ResultCode.USER_CANCEL, null);
        // Each begin resets the counts, so this run shows noFace=0 after the earlier run's 2.
        assertEquals("1 fallback noFace=0 fallback=8 step=0", reports.get(1));
        assertEquals("2 interrupt noFace=0 fallback=-1 step=0", reports.get(2));
    }

    @Test
    public void aSessionEndsOnlyWithTheResultThePageSends() {
        DetectionSession session = new DetectionSession(new DetectionSession.Config(true));
        FrameProcessor processor = new FrameProcessor() {
            @Override public void start() { }
            @Override public void stop() { }
        };
        processor.setTracker(session);
        // With no size set, the preview width is 640.
        assertEquals(640, processor.getPreviewSize()[0]);
        assertNull(session.getResult());
        // The session has no result until sendResult passes one through the tracker.
        processor.sendResult(ResultCode.USER_CANCEL, null);
        assertEquals(ResultCode.USER_CANCEL, session.getResult());
    }
}
