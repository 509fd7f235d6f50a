// Stand-in for the liveness SDK's result codes of a detection.
package se;

public enum ResultCode {
    SUCCESS(0, "success"),
    DETECT_FAIL(1, "detection failed"),
    USER_CANCEL(2, "canceled by the user"),
    BUSINESS_CANCEL_ACTIVELY(3, "canceled by the business"),
    ACTIVITY_DESTROY(4, "page closed");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
