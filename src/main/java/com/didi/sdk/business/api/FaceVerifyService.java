package com.didi.sdk.business.api;

/**
 * Starts a face verification. The face SDK can't be had here, so no verification passes: every
 * request ends failed, and one without a session fails at once as invalid.
 */
public final class FaceVerifyService {

    private static final FaceVerifyService INSTANCE = new FaceVerifyService();

    public static FaceVerifyService getInstance() {
        return INSTANCE;
    }

    public void startFaceVerify(FaceVerifyApi.Request request, FaceVerifyApi.Callback callback) {
        FaceVerifyApi.Result result;
        if (request == null || request.faceSession == null || request.faceSession.isEmpty()) {
            result = new FaceVerifyApi.Result(false, "no face session");
        } else {
            result = new FaceVerifyApi.Result(false, "face verification is not available");
        }
        AppLogger.getInstance().info("FaceVerifyService", "face verify: " + result.getMessage());
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
