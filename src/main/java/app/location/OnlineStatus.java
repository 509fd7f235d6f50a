package app.location;

/** The driver's online state, as the fused provider once reported it. */
public final class OnlineStatus {
    private OnlineStatus() {
    }

    public interface Callback {
        void onOnlineStatusChanged(boolean online);
    }
}
