/*
 * Plain holder for one event's code, message and timestamp, read and changed through getters and
 * setters or the public fields directly.
 */
package app.telemetry;

public class ClientEvent {

    public int code;

    public String message;

    public long timestamp;

    /**
     * Only code and message are set here, so timestamp stays 0 until setTimestamp is called.
     */
    public ClientEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
