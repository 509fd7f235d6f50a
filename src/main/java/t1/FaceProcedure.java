/*
 * Registers under FACE_SDK_PROCEDURE, while getType returns FACE. It opens AudioDetectActivity
 * like CarFaceProcedure, so the two differ only in names, tag and event ids "8" and "7".
 */
package t1;

import android.content.Context;
import android.content.Intent;

import tv.AudioDetectActivity;

@spi.ServiceBinding(
        alias = "FACE_SDK_PROCEDURE",
        value = Procedure.class)
public class FaceProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "8";
    }

    @Override
    public String getTag() {
        return "face";
    }

    @Override
    public String getReportEvent() {
        return "7";
    }

    @Override
    public String getType() {
        return "FACE";
    }

    /** The read-aloud liveness page. */
    @Override
    protected Intent getPage(Context context) {
        return new Intent(context, AudioDetectActivity.class);
    }
}
