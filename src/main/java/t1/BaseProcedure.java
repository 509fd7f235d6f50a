package t1;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import com.didi.sdk.business.api.BusinessTracker;
import util.JsonSerializer;

/**
 * Subclasses supply only the two event ids. All tracking happens here.
 */
public abstract class BaseProcedure implements Procedure {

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
