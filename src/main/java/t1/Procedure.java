/*
 * Contract for one step: three identifying strings, reporting a ProcedureResult, and finishing
 * with a code and JSON result.
 */
package t1;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

public interface Procedure {

    String getName();

    String getTag();

    String getType();

    void report(ProcedureResult procedureResult);

    void finish(int code, JSONObject jsonObject);

}
