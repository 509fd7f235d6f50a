package com.didi.sdk.business.api;

import android.content.Context;

import se.ResultCode;
import spi.ServiceLoader;
import t1.BaseProcedure;
import t1.Procedure;

/**
 * Starts a face verification: the verification flow's face step opens the liveness page, and the page's result is
 * the verification's. No face is detected here, so no verification passes: a request ends failed when the driver
 * leaves the page, and one without a session fails at once as invalid.
 */
public final class FaceVerifyService {

    private static final FaceVerifyService INSTANCE = new FaceVerifyService();

    public static FaceVerifyService getInstance() {
        return INSTANCE;
    }

    public void startFaceVerify(FaceVerifyApi.Request request, FaceVerifyApi.Callback callback) {
        if (request == null || request.faceSession == null || request.faceSession.isEmpty()) {
            deliver(new FaceVerifyApi.Result(false, "no face session"), callback);
            return;
        }
        BaseProcedure step = (BaseProcedure) ServiceLoader.load(Procedure.class, "FACE_SDK_PROCEDURE").get();
        Context context = AppHolder.getInstance().currentActivity();
        step.start(context != null ? context : AppHolder.getInstance().getAppContext(), (code, result) ->
                deliver(new FaceVerifyApi.Result(code == ResultCode.SUCCESS.code, "face step ended with " + code), callback));
    }

    private void deliver(FaceVerifyApi.Result result, FaceVerifyApi.Callback callback) {
        AppLogger.getInstance().info("FaceVerifyService", "face verify: " + result.getMessage());
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
