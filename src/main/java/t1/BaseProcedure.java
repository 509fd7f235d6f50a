package t1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import com.didi.sdk.business.api.BusinessTracker;
import util.JsonSerializer;

/**
 * Subclasses supply the two event ids, and a step with a native page its page. All tracking happens here; the page's
 * result goes back to the step that opened it.
 */
public abstract class BaseProcedure implements Procedure {

    /** Told the result of a step's page. */
    public interface ResultCallback {
        void onResult(int code, JSONObject result);
    }

    private static BaseProcedure running;
    private static ResultCallback runningCallback;

    /** The page that this step opens, or null for a step without a native page. */
    protected Intent getPage(Context context) {
        return null;
    }

    /** Opens the step's page; false when the step has none. The page's result comes back through onPageResult. */
    public boolean start(Context context, ResultCallback callback) {
        Intent page = getPage(context);
        if (page == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        running = this;
        runningCallback = callback;
        context.startActivity(page);
        return true;
    }

    /** A step's page ended: the step that opened it finishes with the page's result, and its caller is told. */
    public static void onPageResult(int code, JSONObject result) {
        BaseProcedure step = running;
        ResultCallback callback = runningCallback;
        running = null;
        runningCallback = null;
        if (step == null) {
            return;
        }
        step.finish(code, result);
        if (callback != null) {
            callback.onResult(code, result);
        }
    }

    @Override
    public void report(ProcedureResult procedureResult) {
        // The whole result is serialized to JSON and sent as a single attribute named
        // ProcedureResult.
        BusinessTracker.getInstance().trackEvent(getReportEvent(), Collections.singletonMap("ProcedureResult", JsonSerializer.toJson(procedureResult)));
    }

    @Override
    public void finish(int code, JSONObject jsonObject) {
        // Capacity 2 matches the two entries.
        HashMap<String, Object> hashMap = new HashMap<>(2);
        hashMap.put("code", Integer.valueOf(code));
        // A null result is tracked as an empty string, never as null.
        hashMap.put("result", jsonObject != null ? jsonObject.toString() : "");
        BusinessTracker.getInstance().trackEvent(getResultEvent(), hashMap);
    }

    /** Event id tracked when the procedure finishes. */
    public abstract String getResultEvent();

    /** Event id tracked when a procedure result is reported. */
    public abstract String getReportEvent();
}
