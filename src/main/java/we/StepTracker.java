/*
 * Keeps one shared tracker that counts how often each detection step occurs during a session and
 * reports the outcome once through a BuryPoint. begin resets every counter and flag and must run
 * first, since onStep returns early until it does. onStep, recordFallbackStep and cancel then
 * update the state, and report sends step counts, the fallback step and the StepState result. The
 * fields are public and plain except reported, which is atomic so that only one report gets
 * through per begin.
 */
package we;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import se.ResultCode;

public final class StepTracker {
    public static final int NO_STEP = -1;
    public static final String RESULT_FALLBACK = "fallback";
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_INTERRUPT = "interrupt";
    public static final String RESULT_SUCCESS = "success";
    public static final StepTracker INSTANCE = new StepTracker();

    public boolean active;
    public boolean canceled;
    public BuryPoint buryPoint;
    public boolean enabled;
    public RandomPositionParam param;

    /**
     * begin sets this to -1. When enabled, onStep sets it on the first step, and report uses the
     * end time if it is still not positive, which gives zero duration.
     */
    public long startTime;
    public StepState stepState;
    public int type;
    public int[] stepCounts;

    public int fallbackStep;

    public boolean fallbackUsed;

    public final AtomicBoolean reported = new AtomicBoolean(false);

    public static StepTracker getInstance() {
        return INSTANCE;
    }

    public void onStep(int stepIndex) {
        if (!active) {
            return;
        }
        // Timing and StepState follow only enabled sessions.
        if (enabled) {
            if (startTime < 0) {
                startTime = System.currentTimeMillis();
            }
            stepState.onStep(stepIndex);
        }
        // Counting runs whether or not the session is enabled. An index in range bumps its own
        // slot, and -1 bumps the last slot (20 when enabled, 18 when not). Other negative or
        // out-of-range indices are dropped by incrementStep.
        if (stepIndex >= 0) {
            incrementStep(stepIndex);
        } else if (stepIndex == NO_STEP && stepCounts.length > 0) {
            incrementStep(stepCounts.length - 1);
        }
    }

    public void recordFallbackStep(int stepIndex) {
        if (!enabled) {
            return;
        }
        // This is set even when mapStep returns -1, so a successful report then uses the fallback
        // key with step -1. Examples: 6 gives 6, 4 gives 8, 2 gives -1.
        fallbackUsed = true;
        fallbackStep = mapStep(stepIndex);
    }

    // Reports the outcome at most once per session.
    public void report(ResultCode result, BuryPoint fallback) {
        // The BuryPoint given to begin takes priority; the argument is used only when begin had
        // none.
        BuryPoint output = buryPoint != null ? buryPoint : fallback;
        if (!enabled || result == null || output == null) {
            return;
        }
        // The flag is set before sending, so a throw inside the try still counts as this session's
        // one report, and concurrent callers cannot both send.
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        try {
            boolean success = canceled || result.code == ResultCode.SUCCESS.code;
            // A cancel counts as success whatever the code is. Successes read fallback if
            // recordFallbackStep ran, otherwise success. Failures read interrupt for the three
            // cancel codes, otherwise fail.
            String resultKey = success ? (fallbackUsed ? RESULT_FALLBACK : RESULT_SUCCESS) : (isUserCancel(result) ? RESULT_INTERRUPT : RESULT_FAIL);
            long endTime = System.currentTimeMillis();
            long time = startTime > 0 ? startTime : endTime;
            // On success this sends code 1 with no message. The fallback step is sent only under
            // the fallback key, and two flags tell whether steps 0 and 18 ever occurred.
            output.r0(success ? 1 : result.code, success ? null : result.message, type, time, endTime, param,
                    getStepCountMap(), resultKey, RESULT_FALLBACK.equals(resultKey) ? fallbackStep : NO_STEP,
                    getStepCount(0) > 0 ? 1 : 0, getStepCount(18) > 0 ? 1 : 0, stepState.getResult());
        } catch (Throwable ignored) {
        }
    }

    public int[] getStepCounts() {
        return stepCounts;
    }

    public void begin(int type, boolean enabled, RandomPositionParam param, BuryPoint buryPoint) {
        this.type = type;
        this.param = param != null ? param : new RandomPositionParam();
        this.buryPoint = buryPoint;
        // The two extra slots in enabled mode hold indices 19 and 20; with 19 slots,
        // getStepCount(19) returns 0.
        stepCounts = new int[enabled ? 21 : 19];
        stepState = new StepState();
        canceled = false;
        fallbackUsed = false;
        fallbackStep = NO_STEP;
        startTime = NO_STEP;
        reported.set(false);
        this.enabled = enabled;
        active = true;
    }

    public void cancel() {
        if (enabled) {
            canceled = true;
        }
    }

    public final Map<String, Integer> getStepCountMap() {
        // Insertion order fixes the order of keys in the report. Slots 8 to 12 and 20 are counted
        // but not listed.
        Map<String, Integer> countMap = new LinkedHashMap<>();
        countMap.put("noFaceCount", getStepCount(0));
        countMap.put("notCenterCount", getStepCount(1));
        countMap.put("tooCloseCount", getStepCount(3));
        countMap.put("tooFarCount", getStepCount(2));
        countMap.put("wrongPoseCount", getStepCount(4));
        countMap.put("blurCount", getStepCount(6));
        countMap.put("faceCoverCount", getStepCount(5));
        countMap.put("tooDarkCount", getStepCount(7));
        countMap.put("randomErrorCount", getStepCount(13));
        countMap.put("randomOverCount", getStepCount(14));
        countMap.put("tooCloseNewCount", getStepCount(15));
        countMap.put("tooFarNewCount", getStepCount(16));
        countMap.put("notFrontCount", getStepCount(17));
        countMap.put("multipleFacesCount", getStepCount(18));
        countMap.put("yawErrorCount", getStepCount(19));
        return countMap;
    }

    public final int getStepCount(int index) {
        // Returns 0 before begin and for any index outside the array.
        return stepCounts != null && index >= 0 && index < stepCounts.length ? stepCounts[index] : 0;
    }

    public void incrementStep(int index) {
        if (stepCounts != null && index >= 0 && index < stepCounts.length) {
            stepCounts[index]++;
        }
    }

    // Maps a step index to the step reported for a fallback; -1 if it has none.
    public final int mapStep(int stepIndex) {
        switch (stepIndex) {
            case 4:
                return 8;
            case 5:
            case 6:
            case 7:
                return stepIndex;
            case 19:
                return 8;
            default:
                return NO_STEP;
        }
    }

    public final boolean isUserCancel(ResultCode result) {
        int code = result.code;
        return code == ResultCode.USER_CANCEL.code
                || code == ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || code == ResultCode.ACTIVITY_DESTROY.code;
    }

    /**
     * begin creates a new instance for each session, so result starts at 0 again.
     */
    public static final class StepState {
        public boolean hasValidStep;
        public int result;

        public StepState() {
        }

        public int getResult() {
            return result;
        }

        // Step 0 after an earlier valid step sets the result to 1.
        public void onStep(int stepIndex) {
            // Once set, result stays 1. Example: steps 3 then 0 give 1, while 0, 13, 0 leave it at
            // 0 because 13 is not a valid step.
            if (stepIndex == 0) {
                if (hasValidStep) {
                    result = 1;
                }
            } else if (isValidStep(stepIndex)) {
                hasValidStep = true;
            }
        }

        public final boolean isValidStep(int stepIndex) {
            // Steps 0, 13, 14 and 20 never count as valid.
            return stepIndex == -1 || (stepIndex >= 1 && stepIndex <= 12) || (stepIndex >= 15 && stepIndex <= 19);
        }
    }
}
