/*
 * Registers under CARFACE_SDK_PROCEDURE, the same string getName and getType return. It tracks
 * events "6" and "5" and opens AudioDetectActivity, the same page FaceProcedure opens, so start
 * returns true.
 */
package t1;

import android.content.Context;
import android.content.Intent;

import tv.AudioDetectActivity;

@spi.ServiceBinding(
        alias = "CARFACE_SDK_PROCEDURE",
        value = Procedure.class)
public class CarFaceProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getResultEvent() {
        return "6";
    }

    @Override
    public String getTag() {
        return "carFace";
    }

    @Override
    public String getReportEvent() {
        return "5";
    }

    @Override
    public String getType() {
        return "CARFACE_SDK_PROCEDURE";
    }

    /** The read-aloud liveness page. */
    @Override
    protected Intent getPage(Context context) {
        return new Intent(context, AudioDetectActivity.class);
    }
}
