/*
 * Registers under NATIVE_PAGE_PROCEDURE and opens CaptureExtendActivity, so start returns true. It
 * reports under "14" and shares result event "-2" with other steps.
 */
package t1;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

@spi.ServiceBinding(
        alias = "NATIVE_PAGE_PROCEDURE",
        value = Procedure.class)
public class NativePageProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "-2";
    }

    @Override
    public String getTag() {
        return "native";
    }

    @Override
    public String getReportEvent() {
        return "14";
    }

    @Override
    public String getType() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    /** The scan page. */
    @Override
    protected Intent getPage(Context context) {
        return new Intent(context, CaptureExtendActivity.class);
    }
}
